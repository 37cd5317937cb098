/* Stand-in, not the real library: Material 3's Typography. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import androidx.compose.ui.text.TextStyle;

public final class Typography {
  public TextStyle getBodyLarge() {
    return new TextStyle(16f);
  }

  public TextStyle getTitleMedium() {
    return new TextStyle(16f);
  }

  public TextStyle getHeadlineSmall() {
    return new TextStyle(22f);
  }
}
