package app.gifts3

import androidx.fragment.app.Fragment

class VisibilityCallback(private val fragment: Fragment, private val kind: Int) : Function1<Boolean?, Unit> {
    override fun invoke(visible: Boolean?) {
        when (kind) {
            0 -> { val f = fragment as UserGiftsFragment; with(f) {
            if (visible == true) {
                // Each true adds another ScrollListener, while false removes every scroll listener
                // on the list, not only this one.
                binding.recyclerView.addOnScrollListener(f.ScrollListener())
            } else { binding.recyclerView.clearOnScrollListeners() }
    } }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
