/*
 * Switches the bought-gifts screen between its empty-state text and its colored list background
 * from a Boolean flag.
 */
package app.telretec.fragment

import android.view.View
import androidx.lifecycle.Observer
import mint.dating.R

class GiftsBackgroundObserver constructor(private val fragment: BoughtGiftsFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Only true shows the empty text; false and null both take the list branch, which needs an
        // attached fragment for requireContext.
        if (value == true) {
            fragment.binding.value.tvEmptyState.setVisibility(View.VISIBLE)
            fragment.binding.value.vgRoot.setBackground(null)
        } else {
            fragment.binding.value.tvEmptyState.setVisibility(View.GONE)
            fragment.binding.value.vgRoot.setBackgroundColor(
                fragment.requireContext().getColor(R.color.tabor_gifts_window_background)
            )
        }
    }
}
