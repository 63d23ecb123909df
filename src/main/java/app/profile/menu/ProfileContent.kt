/*
 * Draws the profile header as two layers stacked in one full-width Box. The first layer is a title
 * area, and the second is a 56dp toolbar row; both use headerBackground. The nullable profile is
 * passed unchanged to ProfileTitle and ProfileToolbar. Each layer sets its own content colour
 * through composition locals. The toolbar also receives isBlocked and the onNavigate callback.
 */
package app.profile.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.html.headerBackground
import app.userprofile.ProfileActionsFragment
import app.vo.ProfileVO

@Composable
internal fun ProfileContent(
    isBlocked: Boolean,
    profile: ProfileVO?,
    onNavigate: (ProfileActionsFragment.Action) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The title area centres its content, and the 60dp padding on each side narrows the room
        // the title can fill.
        Box(
            modifier = i0.t_2.a.f()
                .headerBackground()
                .padding(top = 1.dp)
                .padding(horizontal = 60.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Inside this provider the title gets the header content colour and the header title
            // style, with the size replaced by a fixed 20dp value.
            CompositionLocalProvider(
                LocalContentColor provides LocalColors.current.headerContent,
                LocalTextStyle provides LocalTypography.current.headerTitle.copy(
                    // Size given in dp so it does not follow the font scale.
                    fontSize = with(LocalDensity.current) { 20.dp.toSp() },
                ),
            ) {
                ProfileTitle(profile)
            }
        }
        // Box stacks its children in order, so this row is drawn on top of the title layer. It is
        // full width, 56dp tall and has 4dp side padding, with its items centred vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .headerBackground()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the content colour is changed for the toolbar; the text style comes from
            // outside this composable.
            CompositionLocalProvider(
                LocalContentColor provides LocalColors.current.toolbarContent,
            ) {
                ProfileToolbar(
                    onNavigate = onNavigate,
                    profile = profile,
                    isBlocked = isBlocked,
                )
            }
        }
    }
}
