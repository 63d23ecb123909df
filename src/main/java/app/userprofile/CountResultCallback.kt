/*
 * Bridges the shop repository's bought-items callback into a suspended coroutine, resuming it with
 * the start argument on success or throwing a TaborErrorException that wraps the error.
 */
package app.userprofile

import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.ShopRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CountResultCallback(
    private val continuation: CancellableContinuation<Int>
) : ShopRepository.BoughtItemsCallback {
    override fun onItems(items: ArrayList<*>, start: Int, total: Int) {
        // Skips resuming once the continuation is cancelled or already resumed, since a second
        // resume would throw.
        if (continuation.isActive) {
            continuation.resume(start)
        }
    }

    override fun onError(error: TaborError) {
        if (continuation.isActive) {
            continuation.resumeWithException(TaborErrorException(error))
        }
    }
}
