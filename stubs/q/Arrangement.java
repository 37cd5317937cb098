/* Stand-in, not the real library: Compose's Arrangement: spacing between the children of a row or column. Part of the small Compose stand-in described in README.md. */
package q;

public class Arrangement {
  public static final Arrangement INSTANCE = new Arrangement();

  public interface Horizontal {
    float spacingDp();
  }

  public interface Vertical {
    float spacingDp();
  }

  public interface HorizontalOrVertical extends Horizontal, Vertical {}

  private static HorizontalOrVertical spaced(float dp) {
    return () -> dp;
  }

  public HorizontalOrVertical spacedBy(float dp) {
    return spaced(dp);
  }

  public Horizontal getStart() {
    return spaced(0f);
  }

  public Vertical getTop() {
    return spaced(0f);
  }

  public HorizontalOrVertical a() {
    return spaced(0f);
  }
}
