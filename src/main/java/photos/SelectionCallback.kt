/*
 * Runs beforeCallback first, then hands the entered text to the dialog's doneAction if one is set.
 */
package photos

import dialog.DialogVariant

class SelectionCallback(
    private val beforeCallback: () -> Unit,
    private val listener: DialogVariant.TextInputAppealDialog
) : (String) -> Unit {

    override fun invoke(text: String) {
        beforeCallback.invoke()
        listener.doneAction?.invoke(text)
    }
}
