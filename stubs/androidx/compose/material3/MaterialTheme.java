/* Stand-in, not the real library: Material 3's MaterialTheme. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import z.Composer;

public class MaterialTheme {
  public static final MaterialTheme INSTANCE = new MaterialTheme();
  public static final int b = 6;

  MaterialTheme() {}

  public ColorScheme getColorScheme(Composer composer, int changed) {
    return new ColorScheme();
  }

  public Typography getTypography(Composer composer, int changed) {
    return new Typography();
  }
}
