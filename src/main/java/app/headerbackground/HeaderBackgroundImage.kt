/*
 * Composes the profile avatar area: a sized box whose animated content is drawn per avatar state
 * by renderHeaderImage, plus a status badge. A shared hasAvatar state drives both the box width
 * and the badge. ProfileFadeAvatarContent writes it while composing and this code reads it, so it
 * is remembered once and passed down. renderHeaderImage picks between an owner's upload prompt, a
 * placeholder and the loaded bitmap.
 */
package app.headerbackground

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.avatar.AvatarState
import app.avatarborder.avatarBorderColors
import app.headerbackground.ProfileFadeContent
import app.placeholder.AvatarPlaceholder
import app.spacer.VerticalSpacer
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.useWideAvatar
import app.vo.ProfileVO
import mint.dating.R

/** Profile avatar that fades between avatar states, with a status badge in the corner. */
@Composable
fun renderAvatar(
    profile: ProfileVO,
    avatar: AvatarState?,
    onSetAvatar: () -> Unit,
    onOpenAvatar: () -> Unit,
) {
    // Starts false, so until a state with an image has been drawn, an owner can get the wide box.
    val hasAvatar = remember { mutableStateOf(false) }
    // Wider box for the owner while there is no image to show.
    val avatarSize = DpSize(
        if (useWideAvatar() && !hasAvatar.value && profile.isOwner) 174.dp else 136.dp,
        136.dp,
    )
    // Example: an owner with wide avatars enabled and no image gets 174 by 136 dp; once an image
    // arrives both sides are 136 dp.
    Box(modifier = Modifier.size(avatarSize.width, avatarSize.height)) {
        // The same avatarSize goes to the content, so the image or prompt it draws fills the box
        // just sized.
        ProfileFadeContent(avatar, Modifier.fillMaxSize(), remember { AvatarContentKey(0) }) { state ->
            ProfileFadeAvatarContent(profile, avatarSize, onSetAvatar, onOpenAvatar, hasAvatar).Content(this, state)
        }
        // The badge shows only when an avatar state exists and the profile is highlighted.
        val showBadge = avatar != null && profile.isHighlighted
        val hasImage = hasAvatar.value
        AvatarStatusBadge(
            showBadge,
            Modifier.align(Alignment.BottomEnd).padding(8.dp, 8.dp),
            hasImage,
        )
    }
}

/**
 * Three cases: with no image, an owner gets a prompt that calls onSetAvatar and anyone else gets
 * AvatarPlaceholder; a bitmap gets a bordered image that calls onOpenAvatar. Each case is sized to
 * avatarSize and clipped to the theme's avatar shape.
 */
@Composable
fun renderHeaderImage(
    profile: ProfileVO,
    image: ImageBitmap?,
    avatarSize: DpSize,
    onSetAvatar: () -> Unit,
    onOpenAvatar: () -> Unit,
) {
    val shape = LocalAppShapes.current.avatar
    // Only the pair's second, nullable colour is used; when it is null the image-less cases get no
    // border.
    val borderColor = avatarBorderColors(profile.isHighlighted, false).second
    if (image == null) {
        val borderModifier = borderColor?.let { Modifier.border(4.5.dp, it, shape) } ?: Modifier
        if (profile.isOwner) {
            // Upload prompt for the profile owner.
            Box(
                modifier = borderModifier
                    .background(LocalAppColors.current.avatarUploadBackground, shape)
                    .size(avatarSize.width, avatarSize.height)
                    .clip(shape)
                    .clickable(onClick = onSetAvatar),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painterResource(R.drawable.ic_camera),
                        null,
                        Modifier.size(64.dp),
                        LocalAppColors.current.avatarUploadIcon,
                    )
                    VerticalSpacer(4)
                    // Kotlin's uppercase() is locale-invariant, so the label is not case-mapped by
                    // the device locale.
                    Text(
                        text = stringResource(R.string.gallery_photo_selection_upload_photos).uppercase(),
                        color = LocalAppColors.current.avatarUploadText,
                        style = LocalAppTypography.current.avatarUploadLabel,
                    )
                }
            }
        } else {
            // Same size, border and clip as the owner prompt, so both image-less cases fill the
            // same area.
            AvatarPlaceholder(profile, borderModifier.size(avatarSize.width, avatarSize.height).clip(shape))
        }
    } else {
        // With a bitmap a border is always drawn, falling back to the current content colour.
        val color = borderColor ?: LocalContentColor.current
        // Clicks are disabled while the avatar is locked; clip comes before clickable so the
        // ripple stays inside the shape.
        Image(
            image,
            "Loaded image",
            Modifier
                .size(avatarSize.width, avatarSize.height)
                .border(4.5.dp, color, shape)
                .clip(shape)
                .clickable(enabled = !profile.isAvatarLocked, onClick = onOpenAvatar),
        )
    }
}
