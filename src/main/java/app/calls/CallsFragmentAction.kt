/*
 * Runs one of three actions, chosen by an integer kind, on a stored argument when invoked.
 */
package app.calls

import androidx.core.os.bundleOf
import captcha.CaptchaDialogFragment
import ru.dalmenix.search2.activities.calls.CallBlacklistFragment
import ru.dalmenix.search2.activities.calls.CallsPagerFragment
import ru.dalmenix.search2.data.enums.CallPermissionsListType
import yads.tq3

/**
 * argument must be a CallsPagerFragment for kind 0, a CaptchaDialogFragment for 1, else a tq3; a
 * mismatch throws ClassCastException.
 */
internal class CallsFragmentAction(val kind: Int, val argument: Any) : (() -> Any) {
    override fun invoke() : Any {
        when (kind) {
            0 -> {
                val fragment = argument as CallsPagerFragment
                fragment.transitionManager.openFragment(
                    fragment.requireActivity(),
                    CallBlacklistFragment().apply {
                        // The Forbid list type travels under the TYPE_ARG key.
                        arguments = bundleOf("TYPE_ARG" to CallPermissionsListType.Forbid)
                    }
                )
                return Unit
            }
            1 -> {
                (argument as CaptchaDialogFragment).dismiss()
                return Unit
            }
            else -> return tq3.p7(argument as tq3)
        }
    }
}
