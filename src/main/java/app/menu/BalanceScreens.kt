/*
 * Draws two stateless menu-bar pieces: a round refill button showing the balance, and a full-width
 * summary row pairing the profile header with the balance. Taps are only reported through the
 * given callbacks; in the summary row the balance text has its own handler inside the row's
 * handler.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.filters.MenuBarProfileUi
import app.data.filters.profileAvatarModel
import app.profile.view.profileHeader
import app.vo.ItemRecord
import app.theme.LocalThemeColors
import androidx.compose.ui.res.stringResource
import mint.dating.R

@Composable
fun MenuRefillButton(balance: Int?, onClick: () -> Unit) {
    // Clip comes before clickable so the ripple and touch area follow the circle; padding comes
    // after, so the padded edges stay inside the tappable area.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                onClickLabel = stringResource(R.string.menubar_refill),
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.1.sp,
            lineHeight = 18.sp
        )
        // Providing the style as the local default lets the Text inside pick it up without taking
        // a style argument.
        CompositionLocalProvider(LocalTextStyle provides textStyle) {
            // A null balance shows empty text, so the button keeps its place with no number, e.g.
            // 250 shows "250" and null shows nothing.
            Text(
                text = balance?.toString() ?: ""
            )
        }
    }
}

@Composable
fun BalanceSummary(
    data: MenuBarProfileUi,
    onProfile: () -> Unit,
    onBalance: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.tabor_users_online_background))
            .clickable(
                onClickLabel = data.name,
                role = Role.Image,
                onClick = onProfile
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The status is cleared so the header is drawn without it in this snippet.
        val profileVO = data.profileAvatarModel().copy(
            status = ""
        )
        profileHeader(
            data = profileVO,
            record = ItemRecord.SNIPPET
        )
        // Weight 1 with fill true gives this column all the width the header leaves, placing the
        // balance to the right of it.
        Column(
            modifier = Modifier
                .weight(1.0f, true)
                .padding(start = 4.dp)
        ) {
            CompositionLocalProvider(LocalContentColor provides LocalThemeColors.current.textPrimary) {
                // This inner clickable takes the tap before the row's, so tapping the number calls
                // onBalance and not onProfile.
                Text(
                    text = data.balance.toString(),
                    modifier = Modifier.clickable(onClick = onBalance)
                )
            }
        }
    }
}
