/*
 * Composes a column of three feature rows, a registration button and a line of text that ends in a
 * login link. The icons, strings, spacing and card outline of the feature rows all switch on
 * isMint. Only the registration button reads enabled. Taps leave through onRegistration and
 * onShowLogin, and the function keeps no state of its own.
 */
package app.auth.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.links.AppFlavorTelecom
import app.theme.AppThemes
import app.ui.buttonHeight
import mint.dating.R

/**
 * The enabled flag reaches only the registration button; the feature rows and the login link
 * ignore it, so the link calls onShowLogin even while registration is disabled.
 */
@Composable
internal fun AuthInvitationScreen.Content(
    number: Int?,
    enabled: Boolean,
    onRegistration: () -> Unit,
    onShowLogin: () -> Unit,
    modifier: Modifier,
) {
    val isMint = AppFlavorTelecom.Mint.isMint()
    // Read once at the top so the plain part of the login text uses the surrounding content color;
    // the link span sets its own accent color over it.
    val iconColor = LocalContentColor.current
    // When isMint is true, the rows sit in an outlined card: a 1 dp border at 12% alpha, corners
    // rounded to 20 percent of the shorter side, and 16 dp horizontal and 8 dp vertical inner
    // padding. Otherwise no box is drawn.
    val boxModifier = if (isMint) {
        Modifier
            .border(1.dp, AppThemes.shapeSmall.current.outline.copy(alpha = 0.12f), RoundedCornerShape(20))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    } else Modifier
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .then(boxModifier),
            verticalArrangement = Arrangement.spacedBy(if (isMint) 16.dp else 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each row chooses both its icon and its text by isMint, except this first icon, which
            // is the same in both branches.
            Item(
                R.drawable.ic_auth_invitation_friends, stringResource(
                    id = if (isMint) R.string.authorization_invitation_many_users else R.string.authorization_invitation_free_dating
                )
            )
            Item(
                if (isMint) R.drawable.ic_auth_invitation_shield else R.drawable.ic_auth_invitation_chat,
                stringResource(
                    id = if (isMint) R.string.authorization_invitation_real_profiles else R.string.authorization_invitation_verified_profiles
                )
            )
            Item(
                if (isMint) R.drawable.ic_auth_invitation_filters else R.drawable.ic_auth_invitation_heart, stringResource(
                    id = if (isMint) R.string.authorization_invitation_nearby_mint else R.string.authorization_invitation_nearby_tabor
                )
            )
        }
        // The onClick lambda checks enabled again, so a click that still reaches it while the
        // button is disabled does nothing.
        TextButton(
            text = stringResource(id = R.string.authorization_register),
            enabled = enabled,
            onClick = { if (enabled) onRegistration() },
            modifier = Modifier.buttonHeight(54),
        )
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val text = stringResource(R.string.authorization_invitation_has_account)
            val action = stringResource(id = R.string.activity_authorization_2_login_button)
            val style = AppThemes.shapeMedium.current.linkStyle
            // The result reads as the has-account text, one space, then the login label. Only the
            // label carries the clickable link, tagged login, which calls onShowLogin when tapped.
            val textWithAction = buildAnnotatedString {
                append(text)
                append(" ")
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "login",
                        styles = TextLinkStyles(
                            style = SpanStyle(color = AppThemes.shapeSmall.current.accent, fontWeight = FontWeight.l)
                        ),
                        linkInteractionListener = { onShowLogin() }
                    )
                ) {
                    append(action)
                }
            }
            // The letter spacing and line height set here replace those of the theme link style;
            // its other properties are kept.
            Text(
                text = textWithAction,
                color = iconColor,
                textAlign = TextAlign.Center,
                style = style.copy(letterSpacing = 0.sp, lineHeight = 20.sp)
            )
        }
    }

}
