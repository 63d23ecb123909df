/*
 * Mirrors the view model's microphone-enabled flow onto the microphone button icon, suspending
 * while it collects, so later code in the same coroutine waits.
 */
package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.flow.collectLatest
import mint.dating.R

internal suspend fun CallActivity.collectMicrophoneEnabled() {
    callViewModel
        .isMicrophoneEnabledFlow()
        .collectLatest { enabled ->
            binding.callMicrophoneImageButton.setImageResource(
                if (enabled) {
                    R.drawable.ic_microphone_on
                } else {
                    R.drawable.ic_microphone_off
                }
            )
        }
}
