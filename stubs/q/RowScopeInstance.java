/* Stand-in, not the real library: Compose's RowScopeInstance. Part of the small Compose stand-in described in README.md. */
package q;

public class RowScopeInstance implements t_2 {
  public static final u_2 a = new u_2();

  RowScopeInstance() {}
}
