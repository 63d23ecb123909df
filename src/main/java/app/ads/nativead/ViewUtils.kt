/*
 * Passes a layout's context and a dp value to dimens.dpToPx.
 */
package app.ads.nativead

import android.widget.LinearLayout

object ViewUtils {
    fun dpToPx(
        view: LinearLayout,
        context: String,
        dp: Int
    ): Int = dimens.dpToPx(view.context, dp)
}
