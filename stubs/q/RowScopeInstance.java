/* Stand-in, not the real library: Compose's RowScopeInstance. Part of the small Compose stand-in described in README.md. */
package q;

public class RowScopeInstance implements RowScope {
  public static final RowScopeInstance INSTANCE = new RowScopeInstance();

  RowScopeInstance() {}
}
