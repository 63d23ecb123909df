/*
 * Runs a sticker fetch for the view model, calling loading.j(true) first and loading.j(false) in
 * finally, so the second call happens even on failure or cancellation.
 */
package app.inputmessage

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import kotlin.coroutines.cancellation.CancellationException

class FetchStickersCoroutine(private val viewModel: InputMessageViewModel) {
    suspend fun fetch() {
        viewModel.loading.j(true)
        try {
            viewModel.stickersRepository.fetchStickers()
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; a TaborErrorException passes
            // its own error to errors, and any other exception is wrapped from its message.
            when (e) {
                is CancellationException -> throw e
                is TaborErrorException -> viewModel.errors.j(e.error)
                else -> viewModel.errors.j(TaborError.makeErrorWithString(e.message))
            }
        } finally {
            viewModel.loading.j(false)
        }
    }
}
