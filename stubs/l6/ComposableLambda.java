/* Stand-in, not the real library: Compose's ComposableLambda: runs the block it wraps. Part of the small Compose stand-in described in README.md. */
package l6;

public final class ComposableLambda implements p_2, q_2 {
  private final Object block;

  public ComposableLambda(Object block) {
    this.block = block;
  }

  @Override
  public Object K(Object p1, Object p2) {
    return ((Function2) block).K(p1, p2);
  }

  @Override
  public Object I(Object p1, Object p2, Object p3) {
    return ((Function3) block).I(p1, p2, p3);
  }
}
