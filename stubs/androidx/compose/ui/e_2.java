/* Stand-in, not the real library: Compose's Modifier (second short name). Part of the small Compose stand-in described in README.md. */
package androidx.compose.ui;

public class e_2 extends Modifier {
  public static final a_2 a_5 = new a_2();

  public e_2(Modifier from) {
    super(from);
  }

  /** The companion under the second name: the empty modifier. */
  public static final class a_2 extends e_2 {
    a_2() {
      super(Modifier.a_5);
    }
  }
}
