/*
 * Provides the fragment's FragmentGuestsBinding on demand by calling its static bind method
 * through reflection. The binding is cached until the fragment's view lifecycle reaches onDestroy.
 * Reading value before the view exists throws.
 */
package ru.dalmenix.search2.activities.guests

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ru.dalmenix.search.databinding.FragmentGuestsBinding

class GuestViewBindingLazy(private val fragment: Fragment, private val fromId: Int) : Lazy<FragmentGuestsBinding> {
    var cached: FragmentGuestsBinding? = null
    override fun isInitialized(): Boolean = cached != null
    override val value: FragmentGuestsBinding
        get() {
            if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
            // The observer is added only when a new binding is created, so each view instance gets
            // one observer. Without clearing the cache, a recreated view would keep a binding to
            // the destroyed one.
            if (cached == null) {
                // drop the cached binding together with the view
                val observer = object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                }
                fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                val bindMethod = FragmentGuestsBinding::class.java.getMethod("bind", View::class.java)
                // A fromId of 0 binds the fragment's root view. Any other value binds the child
                // view with that id.
                val viewToBind = when (fromId) {
                    0 -> fragment.view
                    else -> fragment.view!!.findViewById<View>(fromId)
                }
                cached = bindMethod.invoke(null, viewToBind) as FragmentGuestsBinding
            }
            return cached!!
        }
}
