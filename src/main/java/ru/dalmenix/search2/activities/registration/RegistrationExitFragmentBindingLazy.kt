/*
 * Binds the exit fragment's view lazily. The first read calls the generated static bind method by
 * reflection and caches the result. It binds the root view, or the child with id fromId when that
 * is nonzero. It also registers an observer that clears the cache when the view lifecycle is
 * destroyed, so the next view gets a new binding.
 */
package ru.dalmenix.search2.activities.registration

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import ru.dalmenix.search.databinding.ExitFromRegActivityBinding

class RegistrationExitFragmentBindingLazy(private val thisBinding: Fragment, @IdRes private val fromId: Int) : Lazy<ExitFromRegActivityBinding> {
    var cached: ExitFromRegActivityBinding? = null

    override val value: ExitFromRegActivityBinding
        get() {
            // Reading before a view exists, or after it is gone, throws here instead of binding a
            // null view.
            if (thisBinding.view == null) throw IllegalArgumentException("viewBinding on null view")
            if (cached == null) {
                val observer = RegistrationExitFragmentBindingObserver(thisBinding, this@RegistrationExitFragmentBindingLazy)
                thisBinding.viewLifecycleOwner.lifecycle.addObserver(observer)
                cached = ExitFromRegActivityBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, if (fromId == 0) thisBinding.view else thisBinding.view!!.findViewById<View?>(fromId)) as ExitFromRegActivityBinding
            }
            return cached!!
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
