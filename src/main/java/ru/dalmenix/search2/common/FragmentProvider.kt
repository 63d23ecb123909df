package ru.dalmenix.search2.common

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Any {
    /**
     * Returns the same fragment on every call, typed Any.
     */
    override fun invoke(): Any {
        return fragment
    }
}
