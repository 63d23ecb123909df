/*
 * Handles a single-value callback in one of two ways, chosen by kind: 0 pops or finishes the given
 * fragment, and any other kind wraps the String result in an email-change event for the given
 * handler.
 */
package app.clouds

import androidx.activity.OnBackPressedCallback
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2

class CloudsCallback(
    private val kind: Int,
    private val payload: Any
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (kind) {
            // Each branch casts payload and result, so a mismatched pair throws
            // ClassCastException.
            0 -> {
                payload as CloudsSubscribeMainFragment
                result as OnBackPressedCallback
                payload.popOrFinish()
            }
            else -> {
                payload as (RestorePasswordEvent2.EmailChanged) -> Unit
                result as String
                payload.invoke(RestorePasswordEvent2.EmailChanged(result))
            }
        }
    }
}
