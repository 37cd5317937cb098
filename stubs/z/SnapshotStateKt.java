/* Stand-in, not the real library: Compose's SnapshotStateKt: collectAsState gives the flow's current value. Part of the small Compose stand-in described in README.md. */
package z;

import kotlinx.coroutines.flow.StateFlow;

public final class SnapshotStateKt {
  public static State collectAsState(StateFlow<?> flow, Object context, Composer composer,
      int changed, int defaults) {
    ((ViewComposer) composer).observe(flow);
    Object value = flow.getValue();
    return () -> value;
  }
}
