/*
 * Shows or hides the microphone button as the view model's visibility flow emits; GONE also frees
 * its layout space.
 */
package ru.dalmenix.search2.activities.call

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CallActivity.collectMicrophoneVisible() {
    callViewModel
        .isMicrophoneVisibleFlow()
        .collectLatest { visible -> binding.callMicrophoneImageButton.visibility = if (visible) View.VISIBLE else View.GONE }
}
