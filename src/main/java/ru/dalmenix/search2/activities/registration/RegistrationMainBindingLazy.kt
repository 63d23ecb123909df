/*
 * Supplies a fragment's RegistrationBinding lazily. On first access it builds the binding by
 * reflection from the fragment's root view, or from a child view picked by id. The binding is then
 * cached until the view lifecycle is destroyed. Reading it while the fragment has no view throws.
 */
package ru.dalmenix.search2.activities.registration

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.binding.RegistrationBinding

class RegistrationMainBindingLazy(private val fragment: Fragment, private val fromId: Int) :
    Lazy<RegistrationBinding> {

    private var cached: RegistrationBinding? = null

    override val value: RegistrationBinding
        get() {
            // Throws when the fragment currently has no view, so the binding can only be read
            // between view creation and view destruction.
            if (fragment.view == null) throw IllegalArgumentException("viewBinding on null view")
            if (cached == null) {
                // Drop the cached binding once the view is destroyed
                fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
                        cached = null
                    }
                })
                // The static bind(View) is called with a null receiver: fromId 0 binds the root
                // view, and any other id binds the child found under it.
                val method =
                    RegistrationBinding::class.java.getMethod("bind", View::class.java)
                cached = method.invoke(
                    null,
                    if (fromId == 0) fragment.requireView() else fragment.requireView()
                        .findViewById(fromId)
                ) as RegistrationBinding
            }
            return cached!!
        }

    /**
     * Reflects only the current cache, so this turns false again after the view is destroyed.
     */
    override fun isInitialized(): Boolean {
        return cached != null
    }
}
