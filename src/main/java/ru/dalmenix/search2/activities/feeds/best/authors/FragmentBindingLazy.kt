/*
 * Supplies the fragment's AuthorsListBinding on first read after the view exists, by calling its
 * static bind(View) through reflection. A view-lifecycle observer clears the cache on destroy, so
 * a recreated view gets a new binding.
 */
package ru.dalmenix.search2.activities.feeds.best.authors

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.binding.AuthorsListBinding

/**
 * Binds the fragment's view on first access and drops the binding when the view is destroyed.
 */
class FragmentBindingLazy(private val fragment: Fragment, private val fromId: Int) :
    Lazy<AuthorsListBinding> {

    private var cached: AuthorsListBinding? = null
    override val value: AuthorsListBinding
        get() {
            // Throws IllegalArgumentException when read while the fragment has no view.
            require(fragment.view != null) { "viewBinding on null view" }
            if (cached == null) {
                // Registered only when a new binding is made, so there is one observer per view
                // lifecycle.
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                cached = AuthorsListBinding::class.java.getMethod(
                    "bind",
                    View::class.java,
                ).invoke(
                    null,
                    if (fromId == 0) fragment.view else fragment.view!!.findViewById(fromId),
                ) as AuthorsListBinding
            }
            return cached as AuthorsListBinding
        }

    /**
     * False until the first read, and false again after the view is destroyed.
     */
    override fun isInitialized(): Boolean {
        return cached != null
    }
}
