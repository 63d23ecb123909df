package app.pririnor

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class FeedObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null fragment throws at the !! below, while a null value hides the progress.
                val fragment = target as GiveGiftFragment?
                val isLoading = value as Boolean?
                fragment!!.binding.popProgressView.isVisible = java.lang.Boolean.TRUE == isLoading
            }

            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
