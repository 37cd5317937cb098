/* Stand-in, not the real library: Compose's Modifier, reduced to the layout settings the app uses. Part of the small Compose stand-in described in README.md. */
package androidx.compose.ui;

/**
 * Flat fields replace Compose's ordered modifier chain, so a second height call wins here, whereas
 * in Compose the first size constraint applies.
 */
public class Modifier {
  public static final Companion Companion = new Companion();

  public final boolean fillWidth;
  public final boolean fillHeight;
  public final float heightDp;
  public final float weight;
  public final float paddingHorizontalDp;
  public final float paddingVerticalDp;

  Modifier(boolean fillWidth, boolean fillHeight, float heightDp, float weight,
      float paddingHorizontalDp, float paddingVerticalDp) {
    this.fillWidth = fillWidth;
    this.fillHeight = fillHeight;
    this.heightDp = heightDp;
    this.weight = weight;
    this.paddingHorizontalDp = paddingHorizontalDp;
    this.paddingVerticalDp = paddingVerticalDp;
  }

  /** The Modifier companion: the empty modifier. */
  public static class Companion extends Modifier {
    Companion() {
      super(false, false, Float.NaN, Float.NaN, 0f, 0f);
    }
  }

  public static Modifier of(Modifier m) {
    return m == null ? Companion : m;
  }

  public Modifier fill(boolean width, boolean height) {
    return new Modifier(fillWidth || width, fillHeight || height, heightDp, weight,
        paddingHorizontalDp, paddingVerticalDp);
  }

  public Modifier height(float dp) {
    return new Modifier(fillWidth, fillHeight, dp, weight, paddingHorizontalDp, paddingVerticalDp);
  }

  public Modifier weight(float value) {
    return new Modifier(fillWidth, fillHeight, heightDp, value, paddingHorizontalDp,
        paddingVerticalDp);
  }

  public Modifier padding(float horizontalDp, float verticalDp) {
    return new Modifier(fillWidth, fillHeight, heightDp, weight,
        paddingHorizontalDp + horizontalDp, paddingVerticalDp + verticalDp);
  }
}
