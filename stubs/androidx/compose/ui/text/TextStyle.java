/* Stand-in, not the real library: Compose's TextStyle, reduced to a font size in sp. Part of the small Compose stand-in described in README.md. */
package androidx.compose.ui.text;

public final class TextStyle {
  public final float fontSizeSp;

  public TextStyle(float fontSizeSp) {
    this.fontSizeSp = fontSizeSp;
  }
}
