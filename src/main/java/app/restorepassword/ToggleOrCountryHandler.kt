/*
 * Works as a one-argument callback, and the kind fixed at construction decides how target and
 * argument are cast.
 */
package app.restorepassword

// Kind 0 toggles the restore buttons, other kinds forward the chosen country.
class ToggleOrCountryHandler(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val f = target as ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment
                // One Boolean drives both buttons, so send and retry are always enabled or
                // disabled together, and a non-Boolean argument throws.
                f.binding.sendButton.isEnabled = v as Boolean
                f.binding.retryButton.isEnabled = v
            }
            else -> {
                val f = target as Function1<ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2.CountryChanged, Unit>
                // Wraps the chosen country in a CountryChanged event for the target function.
                f(ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2.CountryChanged(v as ru.dalmenix.search2.data.enums.Country))
            }
        }
    }
}
