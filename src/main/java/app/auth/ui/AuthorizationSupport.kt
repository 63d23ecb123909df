/*
 * Renders the lower part of the authorization screen: a tappable support row and, under it, the
 * terms and privacy text. The gap between them shrinks from 14dp to 10dp when the large font scale
 * is on. The support icon's tint depends on both the flavor's system-theme setting and the current
 * dark mode. The legal text gets its style and link color through composition locals, not
 * parameters. So they affect AuthorizationTermsText only where it reads LocalTextStyle and
 * LocalContentColor. isRemembered is passed through to that text unchanged.
 */
package app.auth.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.links.AppFlavorTelecom
import app.theme.AppThemes
import mint.dating.R

/**
 * Поддержка и юридические ссылки.
 * Кнопка «связаться с поддержкой» с иконкой и под ней блок со ссылками
 * на условия использования и политику конфиденциальности.
 */
@Composable
fun AuthorizationSupport(
    isRemembered: Boolean,
    modifier: Modifier = Modifier,
    onSupport: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onHelpClick: () -> Unit,
) {
    // The two padding calls stack: 16dp on both sides, then 14dp on top and 10dp on the bottom.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 14.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(if (AppThemes.isLargeFontScale()) 10.dp else 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Order matters. The touch-target modifier is outermost. Clip comes before clickable so
        // the ripple is cut to the 12dp rounded shape. The 12dp horizontal padding sits inside the
        // clickable area, so tapping the margin beside the icon or text still triggers onSupport.
        Row(
            modifier = Modifier
                .behaviorTouchTarget(9)
                .clip(RoundedCornerShape(12.dp))
                .clickable(role = Role.Button, onClick = onSupport)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // The light icon tint is used only for flavors that follow the system theme, in light mode.
            val lightIcon = if (AppFlavorTelecom.Mint.followsSystemTheme()) !isSystemInDarkTheme() else false
            // Tint choice: a flavor that follows the system theme, in light mode, gets
            // iconTintLight. Dark mode, or a flavor that does not follow the system theme, gets
            // iconTint.
            Icon(
                painter = painterResource(R.drawable.ic_auth_support),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (lightIcon) {
                    AppThemes.LocalColors.current.iconTintLight
                } else {
                    AppThemes.LocalColors.current.iconTint
                },
            )
            // Uses the same authTextColor as the remember row, with linkText set to zero letter
            // spacing and an 18sp line height.
            Text(
                text = stringResource(R.string.authorization_contact_support),
                color = authTextColor(),
                style = AppThemes.withDefaultTextStyle(
                    AppThemes.LocalTypography.current.linkText.copy(letterSpacing = 0.sp, lineHeight = 18.sp),
                ),
            )
        }

        // Согласие и ссылки на условия и политику конфиденциальности.
        CompositionLocalProvider(
            LocalTextStyle provides AppThemes.withDefaultTextStyle(
                AppThemes.LocalTypography.current.smallText.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.4.em,
                    lineHeight = 16.sp,
                ),
            ),
            LocalContentColor provides AppThemes.LocalColors.current.linkColor,
        ) {
            // The provided style is smallText at 12sp, Medium weight, 0.4em letter spacing (4.8sp
            // at that size) and a 16sp line height, drawn in the theme's link color.
            AuthorizationTermsText(
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                isRemembered = isRemembered,
            )
        }
    }
}
