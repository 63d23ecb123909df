package ru.dalmenix.search2.activities.feeds.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri

/**
 * Small helpers the screens share: dp to pixels, the status bar's height, opening a link.
 */
object ContextUtils {

    /** [dp] in pixels of this screen's density. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    /** The system status bar's height in pixels, or 0 where the system gives none. */
    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Opens [url] in the app the system picks for links. */
    @JvmStatic
    fun browse(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Outside an activity the link needs a task of its own.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
