package ru.dalmenix.search2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * The fragment's view binding of type T, made on first read from the fragment's view (or its child
 * fromId) through the binding's static bind(View), and dropped when the view is destroyed, so a
 * recreated view gets a new binding. Reading it while the fragment has no view throws.
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(fromId: Int = 0): Lazy<T> {
    val fragment = this
    val bindingClass = T::class.java
    return object : Lazy<T> {
        var cached: T? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: T
            get() {
                val view = requireNotNull(fragment.view) { "viewBinding on null view" }
                cached?.let { return it }
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                val root = if (fromId == 0) view else view.findViewById<View>(fromId)
                val binding = bindingClass.cast(bindingClass.getMethod("bind", View::class.java).invoke(null, root))!!
                cached = binding
                return binding
            }
    }
}
