/*
 * Bridges the tests repository listener into a suspended coroutine, resuming with the count
 * argument rather than totalCount, or throwing a TaborErrorException that wraps the failure.
 */
package app.userprofile

import kotlinx.coroutines.CancellableContinuation
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.TestsRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PassedTestsCallback(
    private val continuation: CancellableContinuation<Int>
) : TestsRepository.ShopItemsListener {
    override fun onSuccess(items: ArrayList<Any>, count: Int, totalCount: Int) {
        // The isActive guard avoids resuming a cancelled or already resumed continuation.
        if (continuation.isActive) {
            continuation.resume(count)
        }
    }

    override fun onFailure(error: TaborError) {
        if (continuation.isActive) {
            continuation.resumeWithException(TaborErrorException(error))
        }
    }
}
