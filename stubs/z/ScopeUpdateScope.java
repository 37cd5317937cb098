/* Stand-in, not the real library: Compose's ScopeUpdateScope; a() updates the restart block. Part of the small Compose stand-in described in README.md. */
package z;

import kotlin.jvm.functions.Function2;

public interface ScopeUpdateScope {
  void a(Function2 block);
}
