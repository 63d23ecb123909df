/*
 * Handles the send button: a visible bottom panel is closed by the click and the send icon
 * restored; otherwise the typed text is sent and the field emptied.
 */
package app.inputmessage

import android.view.View
import mint.dating.R

class SendClickListener(private val fragment: InputMessageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // This is the live Editable, so it is turned into a String before clear() empties it.
        val message = fragment.binding.messageEditText.text
        if (fragment.preserveKeyboardHeight) {
            fragment.inputTextWatcher?.hideSoftKeyboard()
        }
        if (fragment.binding.bottomPanel.getVisibility() == View.VISIBLE) {
            fragment.binding.sendButtonImage.setImageResource(R.drawable.icn_sm_send_white)
            fragment.binding.bottomPanel.setVisibility(View.GONE)
        } else {
            fragment.hideButtonBar()
            fragment.onMessageTyped(message.toString())
            // Only a sent message empties the field; closing the panel keeps the typed text.
            fragment.binding.messageEditText.text.clear()
        }
    }
}
