/*
 * Swaps the speaker button icon between on and off drawables whenever the speaker-enabled flow
 * emits.
 */
package ru.dalmenix.search2.activities.call

import kotlinx.coroutines.flow.collectLatest
import mint.dating.R

internal class SpeakerEnabledCollector(private val activity: CallActivity) {
    suspend fun collect() {
        activity.callViewModel.isSpeakerEnabledFlow().collectLatest { isSpeakerEnabled ->
            val icon = when (isSpeakerEnabled) {
                true -> R.drawable.ic_speaker_on
                false -> R.drawable.ic_speaker_off
            }
            activity.binding.callSpeakerImageButton.setImageResource(icon)
        }
    }
}
