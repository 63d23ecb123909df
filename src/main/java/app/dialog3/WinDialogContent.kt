/*
 * Shows a text-input dialog as a city autocomplete field in a 16dp-padded box inside WinDialog.
 * Text, placeholder and change callback come straight from the TextInputDialog.
 */
package app.dialog3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dialog.DialogVariant.TextInputDialog
import app.ui.textfield.cityAutocompleteField

@Composable
fun WinDialogContent(data: TextInputDialog) {
    WinDialog(data.dialogData) {
        Box(
            Modifier.fillMaxWidth().padding(16.dp)
        ) {
            cityAutocompleteField(data.textValue, placeholder = data.placeholderValue, onValueChange = data.onValueChange)
        }
    }
}
