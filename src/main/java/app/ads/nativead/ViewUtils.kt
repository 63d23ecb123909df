package app.ads.nativead

import android.widget.LinearLayout
import app.util.DisplayUnits

object ViewUtils {
    /**
     * Uses the view's own Context for display density.
     */
    fun dpToPx(
        view: LinearLayout,
        context: String,
        dp: Int
    ): Int = DisplayUnits.dpToPx(view.context, dp)
}
