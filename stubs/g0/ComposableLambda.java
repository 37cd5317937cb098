/* Stand-in, not the real library: Compose's ComposableLambda: runs the block it wraps. Part of the small Compose stand-in described in README.md. */
package g0;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda implements Function2, Function3 {
  private final Object block;

  public ComposableLambda(Object block) {
    this.block = block;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    return ((Function2) block).invoke(p1, p2);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    return ((Function3) block).invoke(p1, p2, p3);
  }
}
