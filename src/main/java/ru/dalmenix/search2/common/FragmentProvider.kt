package ru.dalmenix.search2.common

import androidx.fragment.app.u_2

class FragmentProvider(
    private val fragment: u_2
) : () -> Any {
    /**
     * Returns the same fragment on every call, typed Any.
     */
    override fun invoke(): Any {
        return fragment
    }
}
