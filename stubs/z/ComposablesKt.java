/* Stand-in, not the real library: Compose's ComposablesKt: a() is currentCompositeKeyHash, b() invalidApplier. Part of the small Compose stand-in described in README.md. */
package z;

public class ComposablesKt {
  public static int a(Composer composer, int changed) {
    return System.identityHashCode(composer);
  }

  public static void b() {
    throw new IllegalStateException("Invalid applier");
  }
}
