/*
 * Forwards text to onValueChange only when its length is at most maxLength; longer text is
 * dropped.
 */
package app.ui.textfield

class MaxLengthFilter(
    val maxLength: Int,
    val onValueChange: (String) -> Unit
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val text = value as String
        if (text.length <= maxLength) {
            onValueChange.invoke(text)
        }
        return Unit
    }
}
