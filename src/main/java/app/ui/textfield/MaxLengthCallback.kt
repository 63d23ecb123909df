/*
 * Forwards text to the callback only when its length is at most maxLength.
 */
package app.ui.textfield

class MaxLengthCallback(
  private val maxLength: Int,
  private val callback: (String) -> Unit,
) : (String) -> Unit {
  public override fun invoke(text: String) {
    if (text.length <= maxLength) {
      callback(text)
    }
  }
}
