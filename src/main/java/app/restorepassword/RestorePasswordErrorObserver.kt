/*
 * Observes restore-password errors for the security-question fragment and routes them either to
 * the answer field or to the shared error display.
 */
package app.restorepassword

import androidx.lifecycle.Observer

import mint.dating.R

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordQuestionFragment

class RestorePasswordErrorObserver(
    private val fragment: RestorePasswordQuestionFragment
) : Observer<TaborError?> {
    override fun onChanged(error: TaborError?) {
        fragment.apply {
            // Error 104 is shown as an invalid answer on the input
            error?.takeIf { it.hasError(104) }?.let {
                binding.answerInput.setError(getString(R.string.restore_password_invalid_answer_error))
                return@apply
            }
            // Every other error, including null, goes to the transition manager's fragment error
            // text; return@apply above keeps error 104 from reaching it.
            transitionManager.showFragmentErrorText(this, error)
        }
    }
}
