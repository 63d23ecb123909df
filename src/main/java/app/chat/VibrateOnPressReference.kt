/*
 * Fragment callback for a message press. It gives a 50 ms one-shot vibration at default amplitude,
 * then runs messagePressedCoroutine with the message id and string on the IO dispatcher in
 * viewModelScope.
 */
package app.chat

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.viewModelScope
import app.uistate.MessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VibrateOnPressReference(
    private val receiver: ChatFragment
) : Function2<MessageItem.BaseMessage, String, Unit> {
    override fun invoke(p1: MessageItem.BaseMessage, p2: String) {
        val context = receiver.requireActivity()
        // The cast is non-null, so a missing vibrator service throws here before any coroutine
        // launches.
        val vibrator = context.getSystemService("vibrator") as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
        val viewModel = receiver.getViewModel()
        val messageId = p1.common.id
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            messagePressedCoroutine(viewModel, messageId, p2)
        }
    }
}
