/* Stand-in, not the real library: Compose's Alignment, kept as an Android gravity. Part of the small Compose stand-in described in README.md. */
package k0;

import android.view.Gravity;

public class Alignment {
  public static final Companion Companion = new Companion();
  public final int gravity;

  Alignment(int gravity) {
    this.gravity = gravity;
  }

  public static class Horizontal extends Alignment {
    Horizontal(int gravity) {
      super(gravity);
    }
  }

  public static class Vertical extends Alignment {
    Vertical(int gravity) {
      super(gravity);
    }
  }

  public static class Companion {
    public Alignment getTopStart() {
      return new Alignment(Gravity.TOP | Gravity.START);
    }

    public Horizontal getCenterHorizontally() {
      return new Horizontal(Gravity.CENTER_HORIZONTAL);
    }

    public Horizontal getStart() {
      return new Horizontal(Gravity.START);
    }

    public Vertical getCenterVertically() {
      return new Vertical(Gravity.CENTER_VERTICAL);
    }

    public Vertical getTop() {
      return new Vertical(Gravity.TOP);
    }
  }
}
