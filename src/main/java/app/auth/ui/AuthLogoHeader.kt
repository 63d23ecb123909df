/*
 * Renders the authorization logo at the full width of the given modifier, picking one of two
 * layouts from AppFlavorTelecom.Mint.isLogoOnly. The caller's modifier comes first, followed by 24
 * dp side padding and bottom padding. The padding therefore sits inside whatever size the caller
 * sets.
 */
package app.auth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.links.AppFlavorTelecom
import mint.dating.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
/**
 * Logo block displayed above the authorization form.
 *
 * Logo-only flavors render just the logo; the others add the tagline below it.
 */
@Composable
internal fun AuthLogoHeader(modifier: Modifier) {
    // The flag is read directly rather than from state. In the logo-only branch, 40 dp is left
    // below the logo. The branch with a tagline leaves 24 dp instead.
    if (AppFlavorTelecom.Mint.isLogoOnly) {
        Box(
            modifier = modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 40.dp),
        ) {
            // FillWidth scales the drawable to the width of the box and lets its height follow the
            // aspect ratio.
            Image(
                painter = painterResource(R.drawable.auth_logo),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.FillWidth,
            )
        }
    } else {
        Column(
            modifier = modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.auth_logo),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.FillWidth,
            )
            // The explicit color and the zero letter spacing replace the values in bodyMedium. The
            // column's 4 dp spacing is the only gap between the tagline and the logo.
            Text(
                text = stringResource(R.string.authorization_form_tagline),
                color = LocalAppColors.current.textSecondary,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.bodyMedium,
            )
        }
    }
}
