package app.gifts3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

class VisibilityCallback(private val fragment: Fragment, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        when (kind) {
            0 -> { val giftsFragment = fragment as UserGiftsFragment; with(giftsFragment) {
            if (value == true) {
                // Each true adds another scroll listener, while false removes every scroll listener
                // on the list, not only this one.
                binding.value.userGiftsList.addOnScrollListener(giftsFragment.GiftScrollListener())
            } else { binding.value.userGiftsList.clearOnScrollListeners() }
    } }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
