/*
 * On click, inflates a two-entry popup and shows it as a dropdown under the view given at
 * construction, not under the clicked view. The feeds entry gets an orange icon and colored text
 * and hands clicks to MultiActionClickListener, while the my-feeds entry hands them to
 * DismissAndOpenClickListener.
 */
package app.feed2

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.feed.ViewTint
import mint.dating.R

class ToolbarPopupClickListener(
    private val mainFragment: FeedsFragment,
    private val view: View
) : View.OnClickListener {
    override fun onClick(clicked_view: View) {
        with(mainFragment) {
            val root = layoutInflater.inflate(R.layout.view_feeds_toolbar_popup, null) as ViewGroup
            val density = resources.displayMetrics.density
            // The size is 248 by 116 dp converted to pixels; at density 2.0 that is 496 by 232.
            val popup = PopupWindow(
                root,
                (248 * density).toInt(),
                (116 * density).toInt()
            )
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            // ColorDrawable(0) is fully transparent, so only the inflated layout shows.
            popup.setBackgroundDrawable(ColorDrawable(0))
            root.findViewById<TextView>(R.id.tvFeeds).apply {

                ViewTint.setDrawable(this, requireContext().getDrawable(R.drawable.icn_sm_feed_orange))
                // Clearing the tint list keeps the orange icon's own colors.
                compoundDrawableTintList = null
                setTextColor(requireContext().getColor(R.color.tabor_base_colored_primary_text_color))
                setOnClickListener(MultiActionClickListener(0, popup))
            }
            root.findViewById<TextView>(R.id.tvMyFeeds).apply {

                setOnClickListener(DismissAndOpenClickListener(mainFragment, popup))
            }

            popup.showAsDropDown(this@ToolbarPopupClickListener.view)
        }
    }
}
