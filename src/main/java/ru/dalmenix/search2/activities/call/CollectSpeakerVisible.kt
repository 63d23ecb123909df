/*
 * Shows or hides the speaker button as the view model's flow emits; GONE, unlike INVISIBLE,
 * removes it from layout.
 */
package ru.dalmenix.search2.activities.call

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CallActivity.collectSpeakerVisible() {
    callViewModel
        .isSpeakerVisibleFlow()
        .collectLatest { visible -> binding.callSpeakerImageButton.visibility = if (visible) View.VISIBLE else View.GONE }
}
