/* Stand-in, not the real library: Compose's ColumnScopeInstance. Part of the small Compose stand-in described in README.md. */
package q;

public class ColumnScopeInstance {
  public static final ColumnScopeInstance INSTANCE = new ColumnScopeInstance();

  ColumnScopeInstance() {}
}
