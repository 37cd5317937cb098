/* Stand-in, not the real library: Compose's ComposerKt tracing: I() is isTraceInProgress, T() and S() start and end a trace. Part of the small Compose stand-in described in README.md. */
package z;

public class ComposerKt {
  public static boolean I() {
    return false;
  }

  public static void T(int key, int dirty1, int dirty2, String info) {}

  public static void S() {}
}
