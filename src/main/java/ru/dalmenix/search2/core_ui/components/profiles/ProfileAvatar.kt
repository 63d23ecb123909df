/*
 * Draws a profile avatar as a rounded square whose size, corner radius and border width come from
 * AvatarType. An anonymous avatar shows only the theme's anonymous image. Otherwise the photo, or
 * NoAvatarImage when there is no URL, gets an optional status border, and VIP profiles get a badge
 * in the bottom-end corner.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto
import ru.dalmenix.search2.core_ui.components.profiles.layouts.getStatusColors
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun ProfileAvatar(data: ProfileVO, type: AvatarType, isAnonymous: Boolean = false) {
    // Each case maps to a fixed triple, e.g. MEDIUM gives a 92dp square with 15dp corners and a
    // 2.5dp border. Because the when is used as a value, it must be exhaustive, so a new
    // AvatarType needs its own branch here.
    val (size, radius, strokeWidth) = when (type) {
        AvatarType.SMALL -> Triple(60.dp, 13.dp, 2.dp)
        AvatarType.MEDIUM -> Triple(92.dp, 15.dp, 2.5.dp)
        AvatarType.PROMO -> Triple(64.dp, 14.dp, 2.dp)
        AvatarType.SNIPPET -> Triple(56.dp, 13.dp, 2.dp)
    }
    val mod = Modifier
        .requiredSize(size)
        .clip(RoundedCornerShape(radius))

    Box(contentAlignment = Alignment.BottomEnd) {
        if (isAnonymous) {
            Image(
                painter = MainTheme.images.avatarAnonymous!!,
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size)
                    .clip(RoundedCornerShape(radius)),
            )
        } else {
            // Only the first colour of the pair is read, and a null colour means the avatar has no
            // border.
            val color = getStatusColors(data.vip, data.marked).first

            val modifier = if (color != null) {
                // The border comes after the clip in the chain, so it follows the same rounded
                // shape inside the clipped bounds.
                mod.border(strokeWidth, color, RoundedCornerShape(radius))
            } else mod

            if (data.avatarUrl == null) {
                NoAvatarImage(data, modifier)
            } else {
                AsyncPhoto(data.avatarUrl, modifier)
            }

            if (data.vip) {
                // The Box places the badge at the bottom end, and the 3dp offset pushes it right
                // and down past the avatar's corner. MEDIUM uses a 26dp badge and every other type
                // uses 20dp.
                Image(
                    painter = MainTheme.images.iconVip!!,
                    contentDescription = null,
                    modifier = Modifier
                        .requiredSize(if (type == AvatarType.MEDIUM) 26.dp else 20.dp)
                        .offset(3.dp, 3.dp)
                )
            }
        }
    }
}
