/*
 * Binds a fragment's view, or a child of it found by fromId, by calling FragmentPhotoBinding.bind
 * through reflection. The binding is cached until the fragment's view lifecycle ends. On first
 * access it registers a ViewBindingLifecycleObserver that clears cached, so access after a view
 * rebuild binds the new view.
 */
package ru.dalmenix.search2.activities.photoviewer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.dalmenix.search.databinding.FragmentPhotoBinding

class FragmentViewBindingLazy(
    private val fragment: Fragment,
    private val fromId: Int
) : Lazy<ViewBinding> {
    var cached: ViewBinding? = null

    override val value: ViewBinding
        get() {
            // Access is only allowed while the fragment has a view; otherwise require throws
            // IllegalArgumentException with this message.
            require(fragment.view != null) { "viewBinding on null view" }

            if (cached == null) {
                val observer = ViewBindingLifecycleObserver(fragment, this)
                fragment.viewLifecycleOwner.lifecycle.addObserver(observer)

                cached = FragmentPhotoBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)) as FragmentPhotoBinding
            }

            return cached!!
        }

    override fun isInitialized() = cached != null
}
