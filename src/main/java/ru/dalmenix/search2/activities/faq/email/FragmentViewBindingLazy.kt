/*
 * Provides a lazy delegate that builds FragmentEmailSupportBinding for a fragment's current view
 * and keeps it for that view's lifetime. The first read binds by reflection and registers a
 * FragmentViewBindingObserver. The observer clears cached when the view lifecycle is destroyed, so
 * the first read after a new view builds a fresh binding.
 */
package ru.dalmenix.search2.activities.faq.email

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.Lazy
import ru.dalmenix.search.databinding.FragmentEmailSupportBinding

internal class FragmentViewBindingLazy(private val fragment: Fragment, private val fromId: Int) : Lazy<FragmentEmailSupportBinding> {

    internal var cached: ViewBinding? = null

    override fun isInitialized() = cached != null

    override val value: FragmentEmailSupportBinding
        get() {
            // Reading before the fragment has a view, or after it has been dropped, throws here
            // instead of binding a missing view.
            if (fragment.view == null) {
                throw IllegalArgumentException("viewBinding on null view")
            }
            if (cached == null) {
                // Setup Lifecycle hook to clear cached ViewBinding on onDestroy() with View lifecycle
                FragmentViewBindingObserver(fragment, this).also {
                    fragment.viewLifecycleOwner.lifecycle.addObserver(it)
                }

                // Looks up the generated static bind(View) method; it is invoked below with a null
                // receiver because it is static.
                val method = FragmentEmailSupportBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                )

                val view = if (fromId == 0) fragment.view else fragment.view!!.findViewById<View>(fromId)

                cached =
                    (method.invoke(
                        null,
                        view
                    ) ?: throw NullPointerException("null cannot be cast to non-null type ru.dalmenix.search.databinding.FragmentEmailSupportBinding")) as FragmentEmailSupportBinding
            }
            return checkNotNull(cached) as FragmentEmailSupportBinding
        }
}
