/*
 * A ClickableSpan that runs the given lambda on click and keeps the default link styling, but
 * without the underline.
 */
package ru.dalmenix.search2.widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(
    private val action: () -> Unit,
) : ClickableSpan() {
    override fun onClick(v: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
