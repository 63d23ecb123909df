/*
 * Shows the dialog a view model's state holds and clears that state to close it. State values of
 * any other type draw nothing.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.flags.BaseViewModel
import androidx.compose.ui.window.Dialog
import app.dialog3.FlatDialog
import app.dialog3.WinDialogContent
import dialog.DialogData2
import dialog.DialogVariant

object ModelHost {

    @Composable
    fun showModel(model: BaseViewModel) {
        model.state.value?.let { startData ->
            val viewModel: BaseViewModel = model
            // Remembered per view model so that recompositions reuse one lambda. Setting the state
            // to null removes the dialog on the next recomposition.
            val onClose = remember(viewModel) {
                { viewModel.setState(null) }
            }
            when (startData) {
                is DialogData2 -> {
                    val data = startData.withActions(onClose)
                    // withActions always sets the close action, so dismissing runs onClose.
                    Dialog(onDismissRequest = data.closeAction ?: onClose) {
                        FlatDialog(DialogVariant.InfoDialog(data), false)
                    }
                }
                is DialogVariant.TextInputDialog -> WinDialogContent(
                    DialogVariant.TextInputDialog.withDialogData(startData, startData.dialogData.withActions(onClose))
                )
            }
        }
    }
}
