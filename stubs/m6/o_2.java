/* Stand-in, not the real library: kotlin.jvm.internal.Lambda (second short name). Part of the small Compose stand-in described in README.md. */
package m6;

public abstract class o_2 extends Lambda {
  protected o_2(int arity) {
    super(arity);
  }
}
