package app.pririnor

import androidx.lifecycle.Observer
import ru.dalmenix.search2.client.api.TaborError

/**
 * Kind 0: the gift screen's preset recipient could not be loaded, so there is no one to give the
 * gift to; the error is shown and the screen is left.
 */
class ProfileRecipientErrorObserver(private val kind: Int, private val target: Any) : Observer<TaborError?> {
    override fun onChanged(value: TaborError?) {
        when (kind) {
            0 -> {
                val fragment = target as GiveGiftFragment
                value ?: return
                fragment.transition.showFragmentError(fragment, value)
                fragment.activity?.onBackPressed()
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
