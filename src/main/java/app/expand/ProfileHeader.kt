/*
 * Draws a full-width profile toolbar from two stacked layers in one Box: a background layer with
 * the profile section centered in it, and a 56dp row on top with the profile menu at its start.
 * Only the background layer fades, animating to transparent when hideBackground is true, while the
 * menu row stays visible. isOwnProfile, flags, user, profile and onNavigate all go to the menu,
 * and only profile reaches the centered section.
 */
package app.expand

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.toolbarInsets
import app.userprofile.ProfileActionsFragment
import app.vo.ProfileVO

@Composable
fun ProfileHeader(
    isOwnProfile: Boolean,
    flags: Int,
    user: ProfileVO,
    profile: ProfileVO,
    hideBackground: Boolean,
    onNavigate: (ProfileActionsFragment.Action) -> Unit
) {
    // Animates between 1 and 0 instead of jumping, so setting hideBackground to true fades the
    // background from opaque to invisible over 500 ms.
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (hideBackground) 0f else 1f,
        animationSpec = tween(500),
        label = "bgAlphaAnimate"
    )

    // Main Box
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // matchParentSize gives this layer the outer Box's size, which the row sets. The alpha is
        // applied in graphicsLayer, so the background color and the centered section fade
        // together. The 96dp padding on each side leaves room for the row drawn above.
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { alpha = backgroundAlpha }
                .background(LocalAppColors.current.toolbarBackground)
                .toolbarInsets()
                .padding(top = 1.dp)
                .padding(horizontal = 96.dp),
            contentAlignment = Alignment.Center
        ) {
            // Content alpha is set to 1 so the toolbar content color is not dimmed by an alpha
            // inherited from an outer provider.
            CompositionLocalProvider(
                LocalContentColor provides LocalAppColors.current.toolbarContent,
                LocalContentAlpha provides 1F,
                // Title size in dp, so it does not follow the system font scale
                LocalTextStyle provides LocalAppTypography.current.toolbarTitle.copy(
                    fontSize = with(LocalDensity.current) { 20.dp.toSp() }
                )
            ) {
                ProfileSectionComposable(profile)
            }
        }
        // Drawn after the background layer, so it sits on top of it. Its insets plus the 56dp
        // height set the height of the whole header.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .toolbarInsets()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the content color is provided here, so the menu keeps the inherited text style
            // and content alpha, unlike the centered section.
            CompositionLocalProvider(
                LocalContentColor provides LocalAppColors.current.toolbarContent,
            ) {
                ProfileMenuComposable(
                    isOwnProfile = isOwnProfile,
                    onNavigate = onNavigate,
                    flags = flags,
                    user = user,
                    otherUserInfo = profile
                )
            }
        }
    }
}
