/*
 * Races a load of the given URL against a fallback URL and returns the first image either one
 * yields, or null once both stop. Both jobs share res, which the winner completes, and done, which
 * the first failure completes so that the fallback starts early, and all jobs are cancelled on
 * return.
 */
package app.chatimages

import app.util.CoroutineHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun loadChatImageWithRetry(
    imageUrl: String,
    useFallback: Boolean,
    primaryLoader: SizedImageFetch,
    fallbackLoader: LoadAttempt,
): String? = coroutineScope {
    val res = CompletableDeferred<String?>()
    // Completed by the first failed attempt of either source, and completing it again has no
    // effect.
    val done: CompletableDeferred<Unit> = CompletableDeferred()
    val primary = imageUrl.let { url -> if (url.startsWith("http://")) url.replace("http://", "https://") else url }

    // Tries the url; while useFallback is set it retries every second until some source delivered an image
    suspend fun loadSource(url: String) {
        while (true) {
            val image = CoroutineHelper.runSuspend { primaryLoader(url) }

            if (image != null) {
                res.complete(image)
                return
            } else {
                done.complete(Unit)
                if (!useFallback) {
                    return
                }
                delay(1000)

                // Ends the retry loop once the other source has delivered an image.
                if (res.isCompleted) {
                    return
                }
            }
        }
    }

    val original = launch {
        loadSource(primary)
    }

    // Starts on the first failure of the original url, or after one second at the latest
    val alternative = launch {
        withTimeoutOrNull(1000) { done.await() }

        if (res.isCompleted) return@launch

        val updated = CoroutineHelper.runSuspend { fallbackLoader() }
            ?.let { url -> if (url.startsWith("http://")) url.replace("http://", "https://") else url }

        // A missing fallback, or one equal to the primary, would only repeat the original's
        // attempts.
        if (updated.isNullOrBlank() || updated == primary) return@launch

        if (res.isCompleted) return@launch

        loadSource(updated)
    }

    val finished = async { joinAll(original, alternative) }

    try {
        // If both jobs end without an image, finished wins and null is returned.
        select {
            res.onAwait { it }
            finished.onAwait { null }
        }
    } finally {
        // Stops any loop that is still retrying after the result has been chosen.
        original.cancel()
        alternative.cancel()
        finished.cancel()
    }
}
