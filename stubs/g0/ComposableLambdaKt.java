/* Stand-in, not the real library: Compose's ComposableLambdaKt. Part of the small Compose stand-in described in README.md. */
package g0;

import z.Composer;

public class ComposableLambdaKt {
  public static ComposableLambda composableLambda(Composer composer, int key, boolean tracked,
      Object block) {
    return new ComposableLambda(block);
  }
}
