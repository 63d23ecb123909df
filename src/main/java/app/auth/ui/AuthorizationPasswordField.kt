/*
 * Lays out the "remember me" checkbox and the "forgot password" link, choosing one of two layouts
 * from the theme's large-font flag. Both branches wrap the checkbox in a provider that turns off
 * minimum interactive size enforcement. Both give the link a touch-target modifier and a padded
 * click handler that calls onRestore. ChatThemeKeyRememberRow is the checkbox shared by the two
 * branches. It is tinted with the same text color as the link.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import app.ui.html.clickableWithPadding
import mint.dating.R

/**
 * Строка «запомнить» / «забыл пароль».
 *
 * Если [AppThemes.isLargeFontScale] — Column: «запомнить» сверху, «забыл пароль» под ней по левому краю.
 * Иначе Row: «запомнить» слева, «забыл пароль» прижат к правому краю.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthorizationRememberRow(
    rememberMe: Boolean,
    onRememberChange: (Boolean) -> Unit,
    onRestore: () -> Unit,
    modifier: Modifier,
) {
    val textColor = authTextColor()
    val isLargeFont = AppThemes.isLargeFontScale()
    // Large font stacks the two controls vertically, because the wider text may not fit beside the
    // checkbox in one row.
    if (isLargeFont) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // With enforcement off, Material does not pad the checkbox out to its minimum touch
            // size, so it takes only its own bounds; the setting applies only inside this block.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                ChatThemeKeyRememberRow(
                    rememberMe = rememberMe,
                    onRememberChange = onRememberChange,
                    textColor = textColor,
                )
            }
            // The offset comes first in the chain, so the touch target and click area move 6dp
            // left together with the text. This variant uses text14 with zero letter spacing and a
            // 20sp line height, smaller than the row variant's text16.
            Text(
                modifier = Modifier.offset(x = (-6).dp).behaviorTouchTarget(5).clickableWithPadding(onRestore),
                text = stringResource(R.string.activity_authorization_2_forget_password),
                color = textColor,
                style = AppThemes.withDefaultTextStyle(
                    AppThemes.LocalTypography.current.text14.copy(letterSpacing = 0.sp, lineHeight = 20.sp),
                ),
            )
        }
    } else {
        // Items are spaced 8dp apart and centred vertically, so the checkbox and link line up on
        // one baseline row.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                ChatThemeKeyRememberRow(
                    rememberMe = rememberMe,
                    onRememberChange = onRememberChange,
                    textColor = textColor,
                )
            }
            // The weighted spacer takes all leftover width, pushing the link to the right edge;
            // spacedBy still adds 8dp on each side of it.
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.behaviorTouchTarget(5).clickableWithPadding(onRestore),
                text = stringResource(R.string.activity_authorization_2_forget_password),
                color = textColor,
                textAlign = TextAlign.End,
                style = AppThemes.withDefaultTextStyle(AppThemes.LocalTypography.current.text16),
            )
        }
    }
}

/**
 * The checkbox is fully controlled: checked comes from rememberMe and a tap only reports the new
 * value through onRememberChange, so the box stays unchanged unless the caller updates rememberMe.
 * Only the checked color is overridden; the other colors are defaults.
 */
@Composable
fun ChatThemeKeyRememberRow(
    rememberMe: Boolean,
    onRememberChange: (Boolean) -> Unit,
    textColor: Color,
) { Checkbox(
    checked = rememberMe,
    onCheckedChange = onRememberChange,
    colors = CheckboxDefaults.colors(checkedColor = textColor),
) }
