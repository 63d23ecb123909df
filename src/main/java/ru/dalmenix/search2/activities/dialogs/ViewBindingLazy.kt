/*
 * Lazily binds FragmentDialogsBinding to a fragment's view and caches it for that view's life. The
 * first read calls the generated static bind(View) by reflection, on the root view or the child
 * with fromId. It also registers an observer that clears the cache when the view lifecycle is
 * destroyed, so a recreated view gets a fresh binding.
 */
package ru.dalmenix.search2.activities.dialogs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.Lazy
import ru.dalmenix.search.databinding.FragmentDialogsBinding

internal class ViewBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<FragmentDialogsBinding> {

    private var cached: FragmentDialogsBinding? = null

    override val value: FragmentDialogsBinding
        get() {
            // Reading with no view throws IllegalArgumentException, so the value is only usable
            // while the fragment's view exists.
            require(fragment.view != null) { "viewBinding on null view" }
            if (cached == null) {
                // Drop the cached binding once the view lifecycle is destroyed
                val observer = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                }
                fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                cached = FragmentDialogsBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)) as FragmentDialogsBinding
            }
            return cached!!
        }

    /**
     * Reports only whether a binding is currently cached, so it turns false again after the view
     * is destroyed.
     */
    override fun isInitialized() = cached != null
}
