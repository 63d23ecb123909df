package app.ui.textfield

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState

/** Requests autofill for the node while it is focused and cancels it otherwise. */
@OptIn(ExperimentalComposeUiApi::class)
class FocusChangeListener(
  private val focusHandler: Autofill?,
  private val focusTarget: AutofillNode,
) : (FocusState) -> Unit {
  /**
   * A null Autofill makes both branches no-ops. Any unfocused state cancels, even if nothing was
   * requested.
   */
  override fun invoke(focusState: FocusState) {
    if (focusState.isFocused) this.focusHandler?.requestAutofillForNode(this.focusTarget)
    else this.focusHandler?.cancelAutofillForNode(this.focusTarget)
  }
}
