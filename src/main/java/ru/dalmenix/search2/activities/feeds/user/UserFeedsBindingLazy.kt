/*
 * Hands a fragment its FeedsBinding on demand. The first read once a view exists binds it and
 * registers a view-lifecycle observer. Later reads reuse the cached binding until that observer
 * clears it.
 */
package ru.dalmenix.search2.activities.feeds.user

import android.view.View

import androidx.fragment.app.Fragment

import kotlin.Lazy

import app.binding.FeedsBinding

internal class UserFeedsBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<FeedsBinding> {

    var cached: FeedsBinding? = null

    override val value: FeedsBinding
        get() = require(fragment.view != null) { "viewBinding on null view" }.let {
            if (cached == null) {
                fragment.viewLifecycleOwner.lifecycle
                    .addObserver(UserFeedsBindingObserver(fragment, this))
                // A fromId of 0 binds the fragment's root view itself.
                cached = FeedsBinding.bind((if (fromId == 0) fragment.requireView() else fragment.requireView().findViewById<View>(fromId)))
            }
            cached!!
        }

    override fun isInitialized(): Boolean = cached != null
}
