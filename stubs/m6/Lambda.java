/* Stand-in, not the real library: kotlin.jvm.internal.Lambda: a function object of a given arity. Part of the small Compose stand-in described in README.md. */
package m6;

public abstract class Lambda {
  private final int arity;

  protected Lambda(int arity) {
    this.arity = arity;
  }

  public int getArity() {
    return arity;
  }
}
