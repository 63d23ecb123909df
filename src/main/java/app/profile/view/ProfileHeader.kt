/*
 * Renders a profile thumbnail whose size, corner radius and border width come from the record
 * size, with a VIP badge in the bottom-end corner. When isEnabled it shows only the theme's
 * anonymous avatar, with no border or badge. Otherwise it draws, in priority order, an explicit
 * icon, the gender placeholder when there is no avatar URL, or the remote avatar. All three share
 * one modifier, which adds a status-colored border when a color applies.
 */
package app.profile.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.core_ui.theme.LocalThemeImages
import ru.dalmenix.search2.core_ui.components.profiles.layouts.getStatusColors
import image.remoteImage
import app.vo.ItemRecord
import app.vo.ProfileVO

@Composable
fun profileHeader(
    data: ProfileVO,
    record: ItemRecord,
    isEnabled: Boolean = false,
    icon: Painter? = null,
) {
    val isVip = data.vip
    // Avatar size, corner radius and border width for each record size
    val (size, cornerRadius, borderWidth) = when (record.ordinal) {
        // Keyed on ItemRecord's declaration order, so reordering its entries changes these sizes.
        // An ordinal past 4 throws.
        0 -> Triple(64.dp, 14.dp, 2.dp)
        1 -> Triple(60.dp, 13.dp, 2.dp)
        2 -> Triple(92.dp, 15.dp, 2.5.dp)
        3 -> Triple(56.dp, 13.dp, 2.dp)
        4 -> Triple(80.dp, 12.dp, 2.dp)
        else -> throw NoWhenBranchMatchedException()
    }
    // BottomEnd alignment puts the VIP badge, drawn after the avatar, over the avatar's bottom-end
    // corner.
    Box(
        contentAlignment = Alignment.BottomEnd,
    ) {
        if (isEnabled) {
            val painter = LocalThemeImages.current.avatarAnonymous!!
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(cornerRadius)),
            )
        } else {
            // A var so the border is added only when a status color exists; all three image paths
            // share it.
            var thumbnailMod: Modifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(cornerRadius))
            // Only the first of the status color pair is used; null leaves the thumbnail
            // unbordered.
            val borderColor = getStatusColors(isVip, data.marked).first
            if (borderColor != null) {
                thumbnailMod = thumbnailMod.border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
            }
            if (icon != null) {
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = thumbnailMod
                        .size(size)
                        .clip(RoundedCornerShape(cornerRadius)),
                    contentScale = ContentScale.Fit,
                )
            } else if (data.avatarUrl == null) {
                // Only a null URL reaches the placeholder here; a blank URL still goes to
                // remoteImage, unlike profileAvatarBox.
                profileAvatarPlaceholder(
                    profile = data,
                    modifier = thumbnailMod,
                )
            } else {
                remoteImage(
                    url = data.avatarUrl,
                    modifier = thumbnailMod,
                    crossfade = false,
                )
            }
            if (isVip) {
                val painter = LocalThemeImages.current.iconVip!!
                // The badge is 26dp for MEDIUM and 20dp for other records, with its 3dp padding
                // taken from inside that size.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(if (record == ItemRecord.MEDIUM) 26.dp else 20.dp)
                        .padding(horizontal = 3.dp, vertical = 3.dp),
                )
            }
        }
    }
}
