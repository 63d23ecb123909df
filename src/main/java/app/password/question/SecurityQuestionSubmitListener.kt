/*
 * Validates the security question form on click and, when every check passes, returns the
 * normalized answer and the chosen question id to whoever started the activity. Each check runs
 * even after an earlier one fails, so all errors appear at once, and failure accumulates across
 * the checks. Only a fully valid form sets RESULT_OK and finishes.
 */
package app.password.question

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import account.KeyboardHelper
import dialogs.AppAlertDialog
import mint.dating.R
import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity
import java.util.Locale

class SecurityQuestionSubmitListener(
    private val activity: SecurityQuestionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity.binding) {
            var failure = false
            // Blank means empty or whitespace only; a filled field has its error text replaced
            // with an empty string.
            failure = if (editAnswer.text.isBlank()) {
                editAnswer.setError(activity.getString(R.string.security_question_fill_error))
                true
            } else {
                editAnswer.setError("")
                // failure || false keeps whatever the earlier checks decided instead of resetting
                // it.
                failure || false
            }
            failure = if (editAnswer2.text.isBlank()) {
                editAnswer2.setError(activity.getString(R.string.security_question_fill_error))
                true
            } else {
                editAnswer2.setError("")
                failure || false
            }

            // Both answers are filled in: they must match ignoring case and surrounding spaces
            if (
                !editAnswer.text.isBlank() &&
                !editAnswer2.text.isBlank() &&
                editAnswer.text.trim().lowercase(Locale.ROOT) != editAnswer2.text.trim().lowercase(Locale.ROOT)
            ) {
                // Hides the keyboard before the mismatch dialog appears; neither answer field gets
                // an inline error for a mismatch.
                KeyboardHelper.hideKeyboard(activity)

                val dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_security_question_error_dialog, null)
                val errorAlertDialog = AppAlertDialog(activity)
                errorAlertDialog.setTitleText(activity.getString(R.string.security_question_error_title))
                errorAlertDialog.setBodyView(dialogView)
                errorAlertDialog.setHeaderIcon(R.drawable.pic_attention)
                errorAlertDialog.show()

                failure = true
            }

            // A negative selectedId means no question is chosen; this check still runs after a
            // mismatch dialog, so the spinner error can show as well.
            failure = if (questionSpinner.selectedId < 0) {
                questionSpinner.setError(activity.getString(R.string.security_question_question_error))
                true
            } else {
                questionSpinner.setError("")
                failure || false
            }

            if (!failure) {
                // Only the first answer is returned, trimmed and lowercased with Locale.ROOT; for
                // example "  Paris" and "paris " pass the match check and yield "paris".
                val intent = Intent()
                    .putExtra(
                        "EXTRA_ANSWER",
                        editAnswer.text.trim().lowercase(Locale.ROOT)
                    )
                    .putExtra("EXTRA_QUESTION_ID", questionSpinner.selectedId)
                // The activity finishes only here; on any failure it stays open with its errors
                // shown.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
