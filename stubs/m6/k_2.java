/* Stand-in, not the real library: kotlin.jvm.internal.FunctionReferenceImpl: a bound reference; n is its receiver. Part of the small Compose stand-in described in README.md. */
package m6;

public abstract class k_2 extends Lambda {
  protected final Object n;

  protected k_2(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
    super(arity);
    this.n = receiver;
  }
}
