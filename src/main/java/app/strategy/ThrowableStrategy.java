package app.strategy;

/** How suppressed exceptions are attached on this platform. */
public interface ThrowableStrategy {
  void addSuppressed(Throwable cause, Throwable exception);
}
