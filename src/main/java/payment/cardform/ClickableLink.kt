/*
 * Runs the link's action when the span is tapped, and draws the link text without an underline.
 */
package payment.cardform

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLink(
    private val link: ResourceTheme.LinkAction,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        link.action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
