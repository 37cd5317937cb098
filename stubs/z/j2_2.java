/* Stand-in, not the real library: Compose's SkippableUpdater (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public final class j2_2 extends SkippableUpdater {
  private j2_2() {
    super(null);
  }
}
