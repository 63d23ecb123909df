/*
 * Wraps a large brand-styled save button, labelled from a string resource, as a composable that
 * takes the caller's modifier and passes enabled and onSave through.
 */
package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import mint.dating.R

class SaveButton(
    val enabled: Boolean,
    val onSave: () -> Unit
) {
    /**
     * Loading is fixed to false here, so enabled alone decides whether clicks reach onSave.
     */
    val body: @Composable (buttonModifier: Modifier) -> Unit = { buttonModifier ->
        StyledButton(
            modifier = buttonModifier,
            text = stringResource(R.string.input_dialog_save),
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            enabled = enabled,
            loading = false,
            onClick = onSave,
        )
    }
}
