/*
 * Builds the screen's view binding from the fragment's current view through the binding class's
 * static bind method, and caches it. When the view lifecycle is destroyed, the cache is cleared,
 * so the next access binds the new view.
 */
package ru.dalmenix.search2.activities.velsavik.bycity.configuration

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search.databinding.FragmentVelsaVikByCityConfigurationBinding

class ViewBindingLazy(private val fragment: Fragment, private val fromId: Int) : Lazy<ViewBinding> {
    override val value: ViewBinding
        get() {
            // Throws when there is no view, for example before onCreateView or after the view has
            // been destroyed.
            fragment.view ?: throw IllegalArgumentException("viewBinding on null view")

            if (cached == null) {
                // One observer is registered per cached binding. It removes itself on destroy.
                viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })

                // A fromId of 0 binds the root view. Any other id binds the child with that id.
                cached = FragmentVelsaVikByCityConfigurationBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)) as FragmentVelsaVikByCityConfigurationBinding
            }
            return cached!!
        }

    var cached: ViewBinding? = null

    override fun isInitialized() = cached != null

    private val viewLifecycleOwner
        get() = fragment.viewLifecycleOwner
}
