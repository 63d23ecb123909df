/*
 * Plays a short one-shot vibration through the system vibrator: 25 ms for Press and 50 ms for
 * LongPress, both at the device's default amplitude.
 */
package ru.dalmenix.search2.core_ui.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

class HapticManager(context: Context) {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    enum class HapticFeedbackType {
        Press,
        LongPress
    }

    fun vibrate(type: HapticFeedbackType) {
        val duration = when (type) {
            HapticFeedbackType.Press -> 25L
            HapticFeedbackType.LongPress -> 50L
        }
        val onTone = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(onTone)
    }
}
