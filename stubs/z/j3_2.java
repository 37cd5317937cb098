/* Stand-in, not the real library: Compose's Updater (second short name). Part of the small Compose stand-in described in README.md. */
package z;

public final class j3_2 extends Updater {
  public static m_2 a(m_2 composer) {
    return composer;
  }
}
