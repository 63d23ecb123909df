/*
 * Returns the captured fragment itself each time it is invoked.
 */
package ru.dalmenix.search2.activities.support

import androidx.fragment.app.Fragment

class SpecialFragmentOwner(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
