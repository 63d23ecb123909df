/*
 * Serves three unrelated callbacks chosen by kind. Each branch casts target and the argument to
 * its own types, so both must match the kind.
 */
package authorization3

import android.app.Activity
import android.text.Spanned
import android.view.autofill.AutofillManager
import android.widget.TextView
import ru.dalmenix.search2.activities.authorization_legacy.AuthorizationActivity
import app.billing.cards.FormState
import app.cardform.CardFormEvent
import yads.g82

internal class AuthorizationFunction(@JvmField val kind: Int, @JvmField val target: Any) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Kind 0 ends a login attempt, and the result is set to OK either way. A true result
        // commits autofill data and finishes the activity, while false or null clears the saved
        // data, login and password.
        0 -> {
            val activity = target as AuthorizationActivity
            val success = p0 as Boolean?
            with(activity) {
                setResult(Activity.RESULT_OK)
                transitionManager.onResult(activity)

                viewModel.form.logActivityOnExit()

                if (success == true) {
                    applicationContext.getSystemService(AutofillManager::class.java)?.commit()

                    finish()
                } else {
                    viewModel.form.savedData = ""
                    viewModel.login.value = ""
                    viewModel.password.value = ""
                }
            }
            Unit
        }
        1 -> {
            val textView = target as TextView
            val text = p0 as Spanned

            g82.a(textView, text)
        }
        else -> {
            // Any kind other than 0 or 1 returns a copy of the form state in which only the
            // save-card flag is taken from the event.
            val event = target as CardFormEvent
            val formState = p0 as FormState

            formState.copy(
                filterState = formState.filterState.copy(
                    isSaveCardEnabled = (event as CardFormEvent.RememberChanged).enabled,
                )
            )
        }
    }
}
