/*
 * After layout, decides whether a scroll view's content overflows its height and toggles two views
 * to match. adjustPaddingToContent registers a one-shot global layout listener. On the next layout
 * pass, the listener compares the view's height with its first child's height plus vertical
 * padding. Overflowing content clears the padding and shows overflowView, while content that fits
 * gets bottom padding and shows bottomView.
 */
package app.ui3

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

class ScrollPaddingHelper {
    fun adjustPaddingToContent(scrollView: ScrollView, overflowView: View, bottomView: View, paddingDp: Int) {
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollPaddingListener(scrollView, this, overflowView, bottomView, paddingDp)
        )
    }

    class ScrollPaddingListener(
        private val scrollView: ScrollView,
        private val helper: ScrollPaddingHelper,
        private val overflowView: View,
        private val bottomView: View,
        private val paddingDp: Int
    ): ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the check runs only once, since the padding and visibility changes
            // below cause further layout passes.
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val scrollChild = scrollView.getChildAt(0)
            val scrollHeight = scrollView.height
            // Assumes the scroll view has a child, because getChildAt returns null otherwise.
            val scrollChildHeight = scrollChild.height + scrollView.paddingTop + scrollView.paddingBottom

            if (scrollHeight < scrollChildHeight) {
                scrollView.setPadding(0, 0, 0, 0)
                overflowView.visibility = View.VISIBLE
                bottomView.visibility = View.GONE
            } else {
                val scale = Resources.getSystem().displayMetrics.density
                // Converted with the system display density and truncated. For example, 16dp at
                // density 2.75 gives 44px.
                val px = (paddingDp * scale).toInt()
                scrollView.setPadding(0, 0, 0, px)
                overflowView.visibility = View.GONE
                bottomView.visibility = View.VISIBLE
            }
        }
    }
}
