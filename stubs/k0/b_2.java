/* Stand-in, not the real library: Compose's Alignment (second short name). Part of the small Compose stand-in described in README.md. */
package k0;

import android.view.Gravity;

public class b_2 extends Alignment {
  public static final a_2 a = new a_2();

  b_2(int gravity) {
    super(gravity);
  }

  /** a() is TopStart, b() CenterHorizontally. */
  public static final class a_2 extends Alignment.Companion {
    public b_2 a() {
      return new b_2(Gravity.TOP | Gravity.START);
    }

    public b_3 b() {
      return new b_3();
    }
  }

  public static final class b_3 extends Alignment.Horizontal {
    b_3() {
      super(Gravity.CENTER_HORIZONTAL);
    }
  }
}
