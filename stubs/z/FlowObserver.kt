/* Stand-in, not the real library: how the Compose stand-in hears a flow change. See README.md. */
package z

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Calls [onChange] on the main thread each time the flow's value differs from the one before. */
fun observeChanges(flow: StateFlow<*>, onChange: Runnable) {
    var last = flow.value
    flow.onEach {
        if (it != last) {
            last = it
            onChange.run()
        }
    }.launchIn(MainScope())
}
