package app.telretec.fragment

import android.view.View
import androidx.lifecycle.Observer
import mint.dating.R

class GiftsBackgroundObserver constructor(private val fragment: BoughtGiftsFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // Null counts as false. Either content shows with no container background, or content is
        // gone and the container shows the window background color.
        if (t == true) {
            fragment.binding.content.setVisibility(View.VISIBLE)
            fragment.binding.container.setBackground(null)
        } else {
            fragment.binding.content.setVisibility(View.GONE)
            fragment.binding.container.setBackgroundColor(
                fragment.requireContext().getColor(R.color.tabor_gifts_window_background)
            )
        }
    }
}
