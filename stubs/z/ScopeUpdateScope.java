/* Stand-in, not the real library: Compose's ScopeUpdateScope: takes the restart block. Part of the small Compose stand-in described in README.md. */
package z;

import kotlin.jvm.functions.Function2;

public interface ScopeUpdateScope {
  void updateScope(Function2 block);
}
