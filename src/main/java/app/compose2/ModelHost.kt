package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.flags.BaseViewModel
import app.dialog3.DialogContent
import app.dialog3.WinDialog
import dialog.DialogData2
import dialog.DialogVariant

object ModelHost {

    @Composable
    fun showModel(model: BaseViewModel) {
        // Nothing is drawn while the model's state is null; a non-null value picks which dialog
        // renders.
        model.state.value?.let { startData ->
            val viewModel: BaseViewModel = model
            // Remembered per view model, so recompositions reuse the same close lambda.
            val onClose = remember(viewModel) {
                { viewModel.dismissDialog() }
            }
            when (startData) {
                is DialogData2 -> DialogContent(DialogVariant.InfoDialog(startData.withActions(onClose)), false)
                is DialogVariant.TextInputDialog -> WinDialog(startData.withDialogData(startData.dialogData.withActions(onClose)))
            }
        }
    }
}
