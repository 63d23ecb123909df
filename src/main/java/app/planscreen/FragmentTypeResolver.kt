/*
 * For kind 0, reads FRAGMENT_TYPE_ARG from the fragment's arguments, falling back to THEME when
 * the bundle or key is missing, and returns the Type constant whose name matches exactly, or
 * throws. Other kinds defer to tq3.W6.
 */
package app.planscreen

import yads.tq3

class FragmentTypeResolver(private val kind: Int, private val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val bundle = (owner as BalanceFragment).arguments
                val key = bundle?.getString("FRAGMENT_TYPE_ARG") ?: "THEME"
                for (candidate in BalanceFragment.Type.values()) {
                    if (candidate.name == key) return candidate
                }
                throw IllegalStateException("no such type")
            }

            else -> return tq3.W6(owner as tq3)
        }
    }
}
