/* Stand-in, not the real library: Compose's SnapshotStateKt: b() is collectAsState, the flow's current value. Part of the small Compose stand-in described in README.md. */
package z;

import kotlinx.coroutines.flow.StateFlow;

public final class w2_2 {
  public static e3_2 b(StateFlow<?> flow, Object context, m_2 composer, int changed, int defaults) {
    ((ViewComposer) composer).observe(flow);
    Object value = flow.getValue();
    return () -> value;
  }
}
