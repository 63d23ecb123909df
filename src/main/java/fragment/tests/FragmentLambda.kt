/*
 * Function object whose invoke picks one of three actions by kind and casts payload to the type
 * that action needs. Kind 0 returns the parent fragment of a TestsFragment. Kind 1 shows the
 * "MessagesSettings" fragment from a SettingsMainMenuFragment. Any other kind passes payload to
 * tq3.H6.
 */
package fragment.tests

import app.settings.SettingsMainMenuFragment
import yads.tq3

class FragmentLambda(private val kind: Int, private val payload: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
                0 -> run {
                    with(payload as TestsFragment) {
                        this@with.requireParentFragment()
                    }
                }
                1 -> run {
                    with(payload as SettingsMainMenuFragment) {
                        this@with.showFragment("MessagesSettings", true)
                        Unit
                    }
                }
                else -> tq3.H6(payload as tq3)
            }
}
