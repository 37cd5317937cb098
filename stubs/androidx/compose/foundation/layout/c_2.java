/* Stand-in, not the real library: Compose's BoxScopeInstance. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

public final class c_2 {
  public static final c_2 a = new c_2();

  private c_2() {}
}
