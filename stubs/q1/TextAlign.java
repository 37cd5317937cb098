/* Stand-in, not the real library: Compose's TextAlign. Part of the small Compose stand-in described in README.md. */
package q1;

public final class TextAlign {
  public static final Companion Companion = new Companion();
  private final int value;

  private TextAlign(int value) {
    this.value = value;
  }

  public static TextAlign box(int value) {
    return new TextAlign(value);
  }

  public boolean isCenter() {
    return value == Companion.getCenter();
  }

  public static final class Companion {
    public int getCenter() {
      return 3;
    }
  }
}
