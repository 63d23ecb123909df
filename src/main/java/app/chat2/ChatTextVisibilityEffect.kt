/*
 * A suspend block over a CoroutineScope, in the shape LaunchedEffect takes, that tells a stored
 * callback whether the text counts as visible.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ChatTextVisibilityEffect(
    private val onVisibilityChanged: MutableState<(Boolean) -> Unit>,
    private val showText: MutableState<Boolean>,
    private val hasImages: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // State is read at call time, so the latest stored callback gets true only when the text
        // is shown and there are no images.
        onVisibilityChanged.value(showText.value && !hasImages.value)
    }
}
