/* Stand-in, not the real library: Compose's Updater: b() sets a node property through its setter. Part of the small Compose stand-in described in README.md. */
package z;

public class Updater {
  public static Composer a(Composer composer) {
    return composer;
  }

  public static void b(Composer composer, Object value, l6.Function2 block) {
    composer.s(value, block);
  }
}
