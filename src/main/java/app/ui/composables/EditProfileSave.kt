/*
 * Shows one full-width, large, brand-styled save button in a row, 24dp below the content above it;
 * the caller's flag enables it and each click goes to onSaveClick.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import mint.dating.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton

/**
 * Keeps no state of its own: the caller decides when saving is allowed and what a save does.
 */
@Composable
fun SaveInfoBanner(
    enabled: Boolean,
    onDismiss: (() -> Unit)? = null,
    onSaveClick: () -> Unit
) {
    // With a single child, the 12dp spacing adds no gap; only the top padding separates the button
    // from the content above.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the single button fill the row. The enabled flag only gates this
        // button, and clicks go straight to onSaveClick.
        StyledButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.edit_profile_save_info),
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            enabled = enabled,
            onClick = onSaveClick
        )
    }
}
