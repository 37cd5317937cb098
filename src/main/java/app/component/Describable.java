package app.component;

/** Something that describes itself in one line. */
public interface Describable {
  String describe();
}
