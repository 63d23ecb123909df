/*
 * Calls onFocusChange.a with focusTarget when the received state's a() is true, and b otherwise;
 * with no listener, each change is ignored.
 */
package app.ui.textfield

class FocusChangeCallback(
    val onFocusChange: h2.j_2?,
    val focusTarget: h2.o_2?
) : Function1<Any?, Any?> {
    override fun invoke(d: Any?): Any? {
        val focusState = d as l2.j0_2
        val hasFocus = focusState.a()
        val onFocusChange = this.onFocusChange
        val focusTarget = this.focusTarget
        if (hasFocus) {
            onFocusChange?.a(focusTarget)
        } else {
            onFocusChange?.b(focusTarget)
        }
        return Unit
    }
}
