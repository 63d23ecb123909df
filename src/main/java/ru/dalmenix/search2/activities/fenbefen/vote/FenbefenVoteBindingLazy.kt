/*
 * Supplies the fragment's view binding on demand by calling the generated binding class's static
 * bind method through reflection on the fragment's root view. The binding is cached until the
 * fragment's view lifecycle reaches onDestroy, which clears the cache. Because of that, the next
 * access after a view is recreated binds the new view. Reading the value while the fragment has no
 * view throws an IllegalArgumentException.
 */
package ru.dalmenix.search2.activities.fenbefen.vote

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.Lazy

import ru.dalmenix.search.databinding.FragmentFenbefenVoteBinding

class FenbefenVoteBindingLazy : Lazy<FragmentFenbefenVoteBinding> {

    private var cached: FragmentFenbefenVoteBinding? = null
    private val fragment: Fragment
    private val fromId: Int

    private constructor(
        fragment: Fragment,
        fromId: Int,
    ) {
        this.fragment = fragment
        this.fromId = fromId
    }

    constructor(fragment: Fragment) : this(fragment, 0)

    override val value: FragmentFenbefenVoteBinding
        get() {
            // Guards access before onCreateView returns or after the view is gone, where binding
            // would have nothing to wrap.
            if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
            if (cached == null) {
                // Drop the cached binding once the view is destroyed
                val lifecycle = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // The observer removes itself so that each bound view registers exactly
                        // one cleanup observer.
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                }
                fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycle)
                // bind is a static method, so it is invoked below with a null receiver.
                val method = FragmentFenbefenVoteBinding::class.java.getMethod("bind", View::class.java)
                // A fromId of 0 binds the fragment's root view; a non-zero id binds the child view
                // found with that id instead.
                cached = method.invoke(null, if (fromId != 0) fragment.requireView().findViewById<View>(fromId) else fragment.view) as FragmentFenbefenVoteBinding
            }
            return cached!!
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
