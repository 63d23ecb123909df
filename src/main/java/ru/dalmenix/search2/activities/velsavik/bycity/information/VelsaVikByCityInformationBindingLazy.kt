/*
 * Hands out a ViewBinding lazily. The first read on a live view calls the generated static bind
 * method by reflection and caches the result. That read also registers BindingLifecycleObserver,
 * which nulls the cache when the view lifecycle ends, so the following read binds afresh.
 */
package ru.dalmenix.search2.activities.velsavik.bycity.information

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.Lazy
import ru.dalmenix.search.databinding.FragmentVelsaVikInformationBinding

// Binds the fragment's view on first access; the cache is cleared when the view lifecycle is destroyed.
class VelsaVikByCityInformationBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<ViewBinding> {
    var cached: ViewBinding? = null

    override val value: ViewBinding
        get() {
            // Reading before onCreateView, or after the view is gone, throws.
            if (fragment.view == null) {
                throw IllegalArgumentException("viewBinding on null view")
            }

            if (cached == null) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(
                    BindingLifecycleObserver(fragment, this)
                )
                val staticMethod = FragmentVelsaVikInformationBinding::class.java.getMethod("bind", View::class.java)
                // fromId 0 binds the fragment's root view; any other id binds the child found
                // under it.
                cached = staticMethod.invoke(null, if (fromId == 0) fragment.view else fragment.view!!.findViewById(fromId)) as FragmentVelsaVikInformationBinding
            }
            return cached!!
        }

    override fun isInitialized(): Boolean = cached != null
}
