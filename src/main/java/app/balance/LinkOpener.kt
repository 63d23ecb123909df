package app.balance

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.links.DeepLinkRouter

// Opens a link from the balance history list.
class LinkOpener(val fragment: Fragment) : (String) -> Unit {
    /**
     * requireActivity throws if the fragment is already detached when the link is clicked.
     */
    override fun invoke(url: String) {
        DeepLinkRouter(fragment.requireActivity()).onLinkClick(url)
    }

    companion object {
        /**
         * Opens a link from a screen's text: a route the program knows opens its screen, any other
         * link its web page. The context must be the screen's activity.
         */
        @JvmStatic
        fun open(context: Context, url: String) {
            DeepLinkRouter(context as Activity).onLinkClick(url)
        }
    }
}
