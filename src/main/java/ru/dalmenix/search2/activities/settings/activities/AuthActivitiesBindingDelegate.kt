/*
 * Lazily creates and caches the fragment's FragmentAuthActivitiesBinding through the generated
 * static bind(View) method, which it finds by reflection. On first binding it registers an
 * observer that clears the cache when the view lifecycle is destroyed.
 */
package ru.dalmenix.search2.activities.settings.activities

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.Lazy
import ru.dalmenix.search.databinding.FragmentAuthActivitiesBinding

/**
 * Binds the fragment's view lazily; a [fromId] of 0 binds the fragment's root view itself.
 */
class AuthActivitiesBindingDelegate(private val thisViewBinding: Fragment, private val fromId: Int = 0) : Lazy<FragmentAuthActivitiesBinding> {
    var cached: FragmentAuthActivitiesBinding? = null

    override val value: FragmentAuthActivitiesBinding
        get() {
            // Reading the binding when the fragment has no view throws IllegalArgumentException.
            require(thisViewBinding.view != null) {
                "viewBinding on null view"
            }
            if (cached == null) {
                // Because the observer resets cached, the next read after view destruction binds
                // the new view.
                val observer = AuthActivitiesBindingObserver(thisViewBinding, this)
                thisViewBinding.viewLifecycleOwner.lifecycle.addObserver(observer)

                val bind = FragmentAuthActivitiesBinding::class.java.getMethod("bind", View::class.java)
                val view = if (fromId == 0) thisViewBinding.view else thisViewBinding.view!!.findViewById(fromId)
                cached = bind.invoke(null, view) as FragmentAuthActivitiesBinding
            }
            return cached!!
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
