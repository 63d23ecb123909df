/*
 * Lists the user actions the card form can report: field edits carry the new value, while email
 * completion, back, submit and snackbar acknowledgement carry nothing.
 */
package app.cardform

internal sealed interface CardFormEvent {
  data class CardNumberChanged(val value: String) : CardFormEvent
  data class ExpirationDateChanged(val value: String) : CardFormEvent
  data class CvcChanged(val value: String) : CardFormEvent
  data class OwnerNameChanged(val value: String) : CardFormEvent
  data class RememberChanged(val value: Boolean) : CardFormEvent
  data object EmailDone : CardFormEvent
  data class EmailChanged(val value: String) : CardFormEvent
  /**
   * Carries which HelpType was clicked.
   */
  data class HelpClicked(val type: HelpType) : CardFormEvent
  data object BackClicked : CardFormEvent
  data object SubmitClicked : CardFormEvent
  data object ErrorSnackbarShown : CardFormEvent
}
