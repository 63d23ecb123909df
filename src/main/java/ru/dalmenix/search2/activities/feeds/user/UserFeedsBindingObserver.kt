/*
 * Clears the cached binding when the view lifecycle is destroyed, so the next view gets bound
 * afresh.
 */
package ru.dalmenix.search2.activities.feeds.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class UserFeedsBindingObserver(
    private val fragment: Fragment,
    private val lazyBinding: UserFeedsBindingLazy
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        lazyBinding.cached = null
    }
}
