package app.layout;

/** A container that lays out its children itself when measured, not when its parent lays out. */
public class GroupNode extends ContainerNode {
  @Override
  public void measure() {
    layout();
  }
}
