/*
 * Adapts Guava's FutureCallback to two Kotlin lambdas. Because of the direct executor, the lambdas
 * run on the thread that completes the future, or at once on the calling thread if the future is
 * already done.
 */
package extensions

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

/** Guava's future callbacks as two lambdas. */
object Futures {
    fun <T> addCallback(
        future: ListenableFuture<T>,
        onSuccess: (T?) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        com.google.common.util.concurrent.Futures.addCallback(future, object : FutureCallback<T> {
            override fun onSuccess(result: T?) = onSuccess(result)
            override fun onFailure(t: Throwable) = onFailure(t)
        }, MoreExecutors.directExecutor())
    }
}
