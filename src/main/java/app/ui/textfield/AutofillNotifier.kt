/*
 * Reports each new text value to the platform autofill service against the hosting view and the
 * node's id, so the service sees what the user typed.
 */
package app.ui.textfield

import android.view.View
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode

@OptIn(ExperimentalComposeUiApi::class)
class AutofillNotifier(
  private val autofillNode: AutofillNode?,
  private val view: View,
) : (CharSequence) -> Unit {
  override fun invoke(value: CharSequence) {
    val autofill = this.autofillNode
    // Does nothing when there is no node or the context offers no autofill service.
    if (autofill != null) {
      val autofillManager = this.view.context.getSystemService(AutofillManager::class.java)
      if (autofillManager != null) {
        autofillManager.notifyValueChanged(this.view, autofill.id, AutofillValue.forText(value))
      }
    }
  }
}
