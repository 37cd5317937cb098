/* Stand-in, not the real library: Material 3's ColorScheme: c() is the background colour, none of its own (transparent), so the host window's day or night background shows. Part of the small Compose stand-in described in README.md. */
package androidx.compose.material3;

public final class ColorScheme {
  public long c() {
    return 0L;
  }
}
