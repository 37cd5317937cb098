/* Stand-in, not the real library: Compose's RowScope; weight() sets a child's share of the row. Part of the small Compose stand-in described in README.md. */
package q;

import androidx.compose.ui.Modifier;

public interface RowScope {
  static Modifier weight(RowScope scope, Modifier modifier, float weight, boolean fill, int mask,
      Object marker) {
    return Modifier.of(modifier).weight(weight);
  }
}
