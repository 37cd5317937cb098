/* Stand-in, not the real library: Compose's RowScope.weight. Part of the small Compose stand-in described in README.md. */
package q;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.e_2;

public final class s_2 {
  public static e_2 a(RowScope scope, Modifier modifier, float weight, boolean fill, int mask,
      Object marker) {
    return new e_2(Modifier.of(modifier).weight(weight));
  }
}
