/*
 * Handles the submit click on the security-question screen. An empty answer sets an error on the
 * field; otherwise it builds an email-restore command from the stored phone, year and answer and
 * sends it through the view model with a callback that can retry.
 */
package app.restorepassword

import android.view.View

import kotlin.jvm.internal.Ref

import mint.dating.R

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordQuestionFragment
import ru.dalmenix.search2.client.commands.restore.GetRestorePasswordEmailCommand

class SecurityAnswerClickListener(
    private val fragment: RestorePasswordQuestionFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.apply {
            val answer = binding.answerInput.text
            // The bare return leaves onClick, because apply is inline, so no request is sent.
            if (answer.isEmpty()) {
                binding.answerInput.setError(getString(R.string.restore_password_empty_answer_error))
                return
            }
            val model = viewModel
            // The retry action refers to itself through the shared reference
            val retry = Ref.ObjectRef<AnswerRetryAction>()
            retry.element = AnswerRetryAction(model, answer, retry)
            // Phone and year must already be set in the state context; either being null throws
            // here, before any request.
            val phone = model.stateContext.phone!!
            val year: Int = model.stateContext.year!!
            val command = GetRestorePasswordEmailCommand(phone, year, answer)
            // The command and the shared retry reference go to the callback, so the callback and
            // the retry action see the same retry instance.
            model.request(command, AnswerCommandCallback(command, model, retry))
        }
    }
}
