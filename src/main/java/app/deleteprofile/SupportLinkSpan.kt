package app.deleteprofile

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class SupportLinkSpan(
    private val binder: ComebackTextBinder
) : ClickableSpan() {
    // Left empty so the link keeps the surrounding text style.
    override fun updateDrawState(ds: TextPaint) {
    }

    override fun onClick(textView: View) = with(binder.fragment) {
        // requireActivity throws if the fragment is no longer attached when tapped.
        transition.openFaqScreen(requireActivity(), "", 355)
    }
}
