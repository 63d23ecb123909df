package ru.dalmenix.search2.common

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment on every call.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
