/* Stand-in, not the real library: Compose's SkippableUpdater: a() boxes b()'s composer. Part of the small Compose stand-in described in README.md. */
package z;

public class SkippableUpdater {
  private final Composer composer;

  SkippableUpdater(Composer composer) {
    this.composer = composer;
  }

  public static Composer b(Composer composer) {
    return composer;
  }

  public static SkippableUpdater a(Composer composer) {
    return new SkippableUpdater(composer);
  }
}
