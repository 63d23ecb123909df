/*
 * Returns the parent of a PassedTestsFragment for kind 0, and otherwise the result of tq3.H5.
 */
package app.tests2

import yads.tq3

class FragmentLookup(private val kind: Int,
                     private val value: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // requireParentFragment throws when the fragment has no parent.
            0 -> (value as PassedTestsFragment).requireParentFragment()
            else -> tq3.H5(value as tq3)
        }
    }
}
