/*
 * When the fragment's view lifecycle reaches onDestroy, this unregisters itself and clears the
 * delegate's cached binding, so a recreated view is bound afresh.
 */
package ru.dalmenix.search2.activities.settings.activities

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AuthActivitiesBindingObserver(
    private val thisViewBinding: Fragment,
    private val delegate: AuthActivitiesBindingDelegate
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        thisViewBinding.viewLifecycleOwner.lifecycle.removeObserver(this)
        delegate.cached = null
    }
}
