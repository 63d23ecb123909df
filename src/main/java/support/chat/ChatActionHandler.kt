/*
 * A single function object whose behaviour is chosen by an integer kind and applies a captured
 * value to its input. Kind 0 removes attachments equal to the value from a list. Kind 1 sets the
 * enabled state of the email-changing fragment's submit button. Kind 2 applies a picked country to
 * a restore-password state. Any other kind applies a string to a billing form state. Input and
 * value are cast per kind, so a mismatched pair fails with a ClassCastException.
 */
package support.chat

import app.billing.cards.FormState
import app.restorepassword2.RestorePasswordUiState
import app.vo.FileAttach
import ru.dalmenix.search2.activities.settings.email_changing.EditEmailFragment
import ru.dalmenix.search2.data.enums.Country

@Suppress("UNCHECKED_CAST")
internal class ChatActionHandler(private val kind: Int, private val value: Any) : ((Any?) -> Any?) {

    override fun invoke(anyIn: Any?): Any? {
        val any = anyIn
        return when (kind) {
            // Returns a new list in which every entry equal to value is dropped, not only the
            // first one.
            0 -> (any as List<FileAttach.FileAttachUFile>).filterNot { it == (value as FileAttach) }
            // The result is Unit, because the assignment inside let is the last expression.
            1 -> (any as Boolean)
                .let { (value as EditEmailFragment).binding.submitButton.isEnabled = it }
            // The phone is kept only when the picked country equals the current one. Switching to
            // a different country resets it to an empty string.
            2 -> (any as RestorePasswordUiState).copy(
                isCountrySelectedByUser = true,
                showCountryPicker = false,
                country = (value as Country),
                phone = if ((any).country == (value as Country)) (any).phone else "",
                birthYearSuggestion = null,
                birthYearError = null,
                phoneServerErrorText = null
            )
            else -> {
                // In Form mode the string becomes the filter query; otherwise it becomes the
                // clouds error message.
                val query = value as String
                if ((any as FormState).kind == FormState.FormKind.Form)
                    (any).copy(filterState = (any).filterState.copy(query = query))
                else (any).copy(
                    cloudsState = (any).cloudsState.copy(
                        errorMessage = query,
                    )
                )
            }
        }
    }
}
