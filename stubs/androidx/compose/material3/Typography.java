/* Stand-in, not the real library: Material 3's Typography: a() bodyLarge, f() titleMedium, o() headlineSmall. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import androidx.compose.ui.text.TextStyle;

public final class Typography {
  public TextStyle a() {
    return new TextStyle(16f);
  }

  public TextStyle f() {
    return new TextStyle(16f);
  }

  public TextStyle o() {
    return new TextStyle(22f);
  }
}
