/*
 * Emits each boolean into the inherited stateFlow through k, passing null first.
 */
package app.dialogs

internal class InputDialogImpl : InputDialog() {
    override fun passToStateFlow(value: Boolean) {
        stateFlow.k(null, value)
    }
}
