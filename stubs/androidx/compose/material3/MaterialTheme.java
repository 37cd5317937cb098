/* Stand-in, not the real library: Material 3's MaterialTheme: a() colour scheme, c() typography. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

import z.Composer;

public class MaterialTheme {
  public static final m_2 a = new m_2();
  public static final int b = 6;

  MaterialTheme() {}

  public ColorScheme a(Composer composer, int changed) {
    return new ColorScheme();
  }

  public Typography c(Composer composer, int changed) {
    return new Typography();
  }
}
