/* Stand-in, not the real library: Material 3's ColorScheme: the background colour has none of its own (transparent), so the host window's day or night background shows. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

public final class ColorScheme {
  public long getBackground() {
    return 0L;
  }
}
