/*
 * Picks the solid icon for a true emission and the ghost icon otherwise, then calls
 * registerInActivity once the icon is set.
 */
package app.ui.profile

import androidx.lifecycle.Observer

internal class FeedModeObserver(private val fragment: UserFeedsFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        fragment.currentIcon = if (t == true) fragment.solidIcon else fragment.ghostIcon
        fragment.registerInActivity()
    }
}
