/*
 * Shows a full-width, large brand-variant StyledButton with 28dp corners and h0 text, never in a
 * loading state and without an icon.
 */
package app.auth.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.theme.AppThemes

@Composable
fun TextButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val typography = AppThemes.LocalAppTypography.current
    // The caller's modifier comes before fillMaxWidth, so any padding it adds narrows the width
    // the button fills. The enabled flag is passed through as forceEnabled.
    StyledButton(
        modifier = modifier.fillMaxWidth().then(Modifier),
        text = text,
        size = ButtonSize.L,
        variant = ButtonVariant.BRAND,
        forceEnabled = enabled,
        showNoGlow = true,
        isLoading = false,
        icon = null,
        onClick = onClick,
        customShape = RoundedCornerShape(28.dp),
        customTextStyle = typography.h0.copy(
            letterSpacing = 0.sp,
        ),
    )
}
