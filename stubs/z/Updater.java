/* Stand-in, not the real library: Compose's Updater: b() sets a node property through its setter. Part of the small Compose stand-in described in README.md. */
package z;

import kotlin.jvm.functions.Function2;

public class Updater {
  public static Composer a(Composer composer) {
    return composer;
  }

  public static void b(Composer composer, Object value, Function2 block) {
    composer.apply(value, block);
  }
}
