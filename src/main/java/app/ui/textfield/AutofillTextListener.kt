/*
 * Marks autofill as pending, then passes the text to the autofill callback tagged with
 * ChatRepository2.AUTOFILL, or to the fallback callback when none is set.
 */
package app.ui.textfield

import androidx.compose.runtime.MutableState

class AutofillTextListener(
  private val autofillPending: MutableState<Boolean>,
  private val autofillCallback: MutableState<((String, ChatRepository2) -> Unit)?>,
  private val fallbackCallback: MutableState<(String) -> Unit>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    autofillPending.value = true
    this.autofillCallback.value?.invoke(text, ChatRepository2.AUTOFILL) ?: this.fallbackCallback.value(text)
  }
}
