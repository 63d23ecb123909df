/*
 * Passes on text of at most maxLength characters: it clears the flag, calls onChange, then calls
 * onLimitReached. Longer text changes nothing.
 */
package app.ui.textfield

import androidx.compose.runtime.MutableState

class LengthLimitedChangeListener(
  private val maxLength: Int,
  private val onChange: (String) -> Unit,
  private val onLimitReached: (String) -> Unit,
  private val textState: MutableState<Boolean>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    if (text.length <= this.maxLength) {
      this.textState.value = false
      this.onChange(text)
      this.onLimitReached(text)
    }
  }
}
