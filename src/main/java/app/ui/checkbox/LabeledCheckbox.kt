package app.ui.checkbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle

/**
 * A checkbox followed by its label; a tap anywhere on the row toggles it.
 */
@Composable
fun LabeledCheckbox(
    checked: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.toggleable(
            value = checked,
            role = Role.Checkbox,
            onValueChange = onCheckedChange,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row handles the toggle, so the box itself takes no click of its own.
        Checkbox(checked = checked, onCheckedChange = null)
        Text(text = text, style = textStyle)
    }
}
