/*
 * Shows a full-width branded button for adding photos on the app surface color, centered in a
 * padded box, as an extension of AnimatedVisibilityScope. The button is enabled only when
 * photoCount is null and enabled is true. Every click reports null to onAddClick.
 */
package app.photos.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.theme.LocalAppColors
import mint.dating.R

@Composable
internal fun AnimatedVisibilityScope.AddPhotoVisibilityContent(
    photoCount: Long?,
    enabled: Boolean,
    onAddClick: (Long?) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        val title = stringResource(id = R.string.photos_activity_add_button)
        val photoButtonEnabled = photoCount != null || enabled.not()
        // onClick passes null, not photoCount, so the callback never receives a count from this
        // button.
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            size = ButtonSize.XL,
            variant = ButtonVariant.BRAND,
            enabled = photoButtonEnabled.not(),
            onClick = { onAddClick(null) },
        )
    }
}
