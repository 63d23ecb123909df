/*
 * Accepts text no longer than maxLength: it sets textState to false, reports the text to
 * onValueChanged, then passes it to one follow-up callback. Longer text changes nothing.
 */
package app.ui.textfield

class MaxLengthValueCallback(
    val maxLength: Int,
    val onValueChanged: (String) -> Unit,
    val textState: p1.d2_2<Boolean>,
    val onSubmitCallback: p1.d2_2<*>,
    val fallbackCallback: p1.d2_2<*>
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(userName: Any?): Any? {
        val text = userName as String
        if (text.length <= maxLength) {
            textState.value = false
            onValueChanged.invoke(text)
            // onSubmitCallback's function, tagged ChangeSource.USER, takes precedence;
            // fallbackCallback's function is used only when it is null.
            val submit = onSubmitCallback.value as en.n_2<Any?, Any?, Any?>?
            if (submit != null) {
                submit.invoke(text, ChangeSource.USER)
            } else {
                (fallbackCallback.value as Function1<Any?, Any?>).invoke(text)
            }
        }
        return Unit
    }
}
