package app.ui.profile3

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import albums.AlbumsFragment
import app.bundle.BundleFactory
import app.deleteprofile.RateAppDialogFragment
import app.links.setRateAppResult
import kotlinx.coroutines.launch

/**
 * kind 0 expects HeartOfferedFragment, 1 RateAppDialogFragment, any other AlbumsFragment.
 */
class ActionButtonClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment as HeartOfferedFragment).transition.openBlockedUsers(fragment.requireActivity())
            1 -> (fragment as RateAppDialogFragment).apply {
                setRateAppResult(BundleFactory.create())
                dismiss()
            }
            else -> {
                val albums = fragment as AlbumsFragment
                // addImage runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                albums.lifecycleScope.launch {
                    albums.addImage()
                }
            }
        }
    }
}
