package observe;

/** Told when a watched value changes from one value to another. */
public interface ChangeListener<T> {
  void onChanged(T oldValue, T newValue);
}
