package app.deleteprofile

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ResumeProfileSpan(private val binder: ComebackTextBinder) : ClickableSpan() {

    // Left empty so the link keeps the surrounding text style.
    override fun updateDrawState(ds: TextPaint) {
    }

    /**
     * Tapping sends true as the result through the binder's DeleteProfileDialog.
     */
    override fun onClick(textView: View) = binder.fragment.sendResult(true)
}
