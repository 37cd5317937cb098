/* Stand-in, not the real library: Compose's stringResource, read from the host's context. Part of the small Compose stand-in described in README.md. */
package c1;

import z.Composer;
import z.ViewComposer;

public class StringResources_androidKt {
  public static String stringResource(int id, Composer composer, int changed) {
    return ((ViewComposer) composer).getContext().getString(id);
  }
}
