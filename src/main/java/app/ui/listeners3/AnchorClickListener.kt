/*
 * Forwards a click to onAnchorClick, passing the holder's anchor view instead of the clicked view.
 */
package app.ui.listeners3

import android.view.View

class AnchorClickListener(
    private val listener: FenbefenRatingAdapter.Callback2,
    private val holder: RatingSettingsViewHolder
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        listener.onAnchorClick(holder.anchorView)
    }
}
