/* Stand-in, not the real library: Compose's ComposablesKt. Part of the small Compose stand-in described in README.md. */
package z;

public class ComposablesKt {
  public static int getCurrentCompositeKeyHash(Composer composer, int changed) {
    return System.identityHashCode(composer);
  }

  public static void invalidApplier() {
    throw new IllegalStateException("Invalid applier");
  }
}
