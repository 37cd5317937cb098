/* Stand-in, not the real library: Compose's ScopeUpdateScope; a() updates the restart block. Part of the small Compose stand-in described in README.md. */
package z;

public interface ScopeUpdateScope {
  void a(l6.Function2 block);
}
