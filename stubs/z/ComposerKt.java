/* Stand-in, not the real library: Compose's ComposerKt tracing. Part of the small Compose stand-in described in README.md. */
package z;

public class ComposerKt {
  public static boolean isTraceInProgress() {
    return false;
  }

  public static void traceEventStart(int key, int dirty1, int dirty2, String info) {}

  public static void traceEventEnd() {}
}
