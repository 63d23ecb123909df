/*
 * Runs a request block and shows failures for the given target.
 */
package registration2

import kotlinx.coroutines.CancellationException
import ru.dalmenix.search2.client.api.TaborError

suspend fun RegistrationViewModel.launchCodeRequestCoroutine(target: RegistrationViewModel.RequestTarget, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation still works and is not shown as a
        // request error.
        throw e
    } catch (e: Exception) {
        showRequestError(target, TaborError.wrap(e))
    } finally {
        // Progress is cleared on success, on failure and on cancel.
        progress.value = false
    }
}
