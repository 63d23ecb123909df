package app.deleteprofile

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import mint.dating.R

class ModeratorFaqSpan(private val fragment: DeleteProfileTimeoutDialog) : ClickableSpan() {

    // Left empty so the link keeps the surrounding text style.
    override fun updateDrawState(ds: TextPaint) {
    }

    override fun onClick(textView: View) {
        with(fragment) {
            // toLong throws if faq_moderator_id does not hold a number.
            mTransition.openInputMessage(requireActivity(), getString(R.string.faq_moderator_id).toLong())
        }
    }
}
