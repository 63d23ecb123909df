/*
 * Handles clicks for two uses, chosen by kind. Kind 0 passes the id of the author on a best-author
 * card to the owner's onAuthorClick. Any other kind builds a popup for a MyFeedsFragment owner and
 * shows it below the anchor view. owner and anchor are typed Any and cast on each click, so a kind
 * paired with the wrong objects fails with ClassCastException only when the user clicks.
 */
package app.ui.listeners2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.feed.ViewTint
import app.feed3.DismissPopupClickListener
import app.feed3.MyFeedsFragment
import app.feed3.PopupDismissClickListener
import mint.dating.R

class PopupClickListener(
    val kind: Int,
    val owner: Any,
    val anchor: Any
): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0->{
                // Needs owner to implement DradeZaAdapter.Listener and anchor to be a bound
                // holder, because data is lateinit and throws if read before binding.
                val fragment = owner as DradeZaAdapter.Listener
                val item = anchor as BestAuthorViewHolder
                fragment.onAuthorClick(item.data.author.id)
            }
            else-> {
                val fragment = owner as MyFeedsFragment
                val anchor = anchor as View
                // Inflated with no parent, so the popup's size comes from the width and height
                // given to PopupWindow and not from the layout root.
                val popupView = fragment.layoutInflater.inflate(R.layout.view_feeds_toolbar_popup, null) as ViewGroup
                val metrics = fragment.resources.displayMetrics
                val scaleParams = metrics.density

                // Sizes of 248 by 116 dp are turned into pixels. For example, a density of 2.0
                // gives 496 by 232 px, and the fraction is cut off by toInt.
                val width = (248 * scaleParams).toInt()
                val height = (116 * scaleParams).toInt()
                val popupWindow = PopupWindow(popupView, width, height)

                with(popupWindow) {
                    // With these flags, a touch outside the popup or the back key can close it.
                    this.isOutsideTouchable = true
                    this.isFocusable = true
                    this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                with(popupView) {
                    // Both entries are given popupWindow so that choosing either one can close the
                    // popup.
                    findViewById<TextView>(R.id.tvFeeds).setOnClickListener(PopupDismissClickListener(fragment, popupWindow))
                    findViewById<TextView>(R.id.tvMyFeeds).run {
                        ViewTint.setDrawable(this, fragment.requireContext().getDrawable(R.drawable.icn_sm_profile_orange))
                        // The tint is cleared so the orange icon keeps its own color instead of
                        // taking the view's tint.
                        compoundDrawableTintList = null
                        setTextColor(fragment.requireContext().getColor(R.color.tabor_base_colored_primary_text_color))
                        setOnClickListener(DismissPopupClickListener(0, popupWindow))
                    }
                }
                // The popup opens below the view that was clicked.
                popupWindow.showAsDropDown(anchor)
            }
        }

    }

}
