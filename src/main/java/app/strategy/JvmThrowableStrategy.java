package app.strategy;

/** On the JVM, Throwable attaches suppressed exceptions itself. */
public final class JvmThrowableStrategy implements ThrowableStrategy {
  @Override
  public void addSuppressed(Throwable cause, Throwable exception) {
    cause.addSuppressed(exception);
  }
}
