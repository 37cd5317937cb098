/* Stand-in, not the real library: Compose's BoxScopeInstance. Part of the small Compose stand-in described in README.md. */
package androidx.compose.foundation.layout;

public final class BoxScopeInstance {
  public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

  private BoxScopeInstance() {}
}
