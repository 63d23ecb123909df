/*
 * Draws a profile tile for the sympathy screen: the avatar is cropped into a rounded card 1.3
 * times taller than wide and blurred until it is revealed or locked. The blur is done one of two
 * ways, chosen by the platform version. Two private circular buttons follow the same pattern. A
 * visible 50dp circle and a larger transparent touch box on top of it share one interaction
 * source, so pressing anywhere in the box shrinks the circle.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.noRippleClickable
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.SympathyData

@Composable
fun SympathyVoteItem(
    data: SympathyData,
    size: Dp,
    onVote: (SympathyData, Boolean) -> Unit,
    isRevealed: Boolean,
    isLocked: Boolean,
    onClick: () -> Unit
) {
    // The safe-call chain yields null if profileData, profileInfo or avatar is missing.
    val model = data.profileData?.profileInfo?.avatar?.toMedium()

    // The height comes from the given width, so a size of 100.dp gives a 100 by 130 dp tile.
    // Clipping before the click modifier keeps the cropped image inside the 12dp corners.
    Box(
        modifier = Modifier
            .size(width = size, height = size * 1.3f)
            .clip(RoundedCornerShape(12.dp))
            .noRippleClickable(onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Older platforms have no blur modifier, so the image itself is blurred
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // On API 30 and below the blur is applied to the image through the request instead of
            // through a modifier.
            val request = ImageRequest.Builder(LocalContext.current).apply {
                data(data.profileData?.profileInfo?.avatar?.toMedium())
                // The image stays sharp if either flag is true; only the hidden, unlocked state
                // adds the transformation.
                if (!isRevealed && !isLocked) {
                    transformations(BlurTransformation())
                }
            }.build()
            // Crop fills the whole tile while keeping the aspect ratio, so an image that is not
            // 1:1.3 is trimmed at the edges.
            AsyncImage(
                model = request,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            AsyncImage(
                model = model,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (!isRevealed && !isLocked) Modifier.blur(10.dp) else Modifier),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
private fun SkipButton(source: MutableInteractionSource, onClick: () -> Unit) {
    val isPressed by source.collectIsPressedAsState()
    // Eases between full size and 88% while a press is held, so the 50dp circle shrinks to 44dp.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.88f else 1f,
        label = "scale"
    )
    Box(contentAlignment = Alignment.Center) {
        // Scale comes before shadow, so the shadow shrinks with the circle. clip = false keeps the
        // shadow visible outside the circle edge.
        Surface(
            modifier = Modifier
                .scale(scale)
                .shadow(
                    4.dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = Color(0x99000000),
                    spotColor = Color(0x99000000)
                )
                .size(50.dp),
            shape = CircleShape,
            color = Color.White,
            interactionSource = source,
            onClick = { }
        ) { }
        // The parent centres this 62dp box over the 50dp circle, which adds 6dp of touch area on
        // each side. Its presses feed the shared source that drives the scale, and indication =
        // null removes the ripple.
        Box(
            modifier = Modifier
                .size(62.dp)
                .clickable(
                    interactionSource = source,
                    role = Role.Button,
                    indication = null,
                    onClick = onClick,
                    onClickLabel = stringResource(R.string.fenbefen_search_skip)
                )
        )
    }
}

/**
 * Works like SkipButton, but the circle is filled with the primary base colour instead of white.
 */
@Composable
private fun LikeButton(source: MutableInteractionSource, onClick: () -> Unit) {
    val isPressed by source.collectIsPressedAsState()
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.88f else 1f,
        label = "scale"
    )
    Box(contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier
                .scale(scale)
                .shadow(
                    4.dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = Color(0x99000000),
                    spotColor = Color(0x99000000)
                )
                .size(50.dp),
            shape = CircleShape,
            color = colorResource(id = R.color.base_color_primary),
            interactionSource = source,
            onClick = { }
        ) { }
        // The same enlarged, ripple-free touch box as in SkipButton, announced to accessibility
        // services as a button.
        Box(
            modifier = Modifier
                .size(62.dp)
                .clickable(
                    interactionSource = source,
                    role = Role.Button,
                    indication = null,
                    onClick = onClick,
                    onClickLabel = stringResource(R.string.fenbefen_search_skip)
                )
        )
    }
}

@Preview
@Composable
private fun SympathyItemPreview() {
    // Wraps the preview in MainTheme so theme values are available.
    MainTheme {
    }
}
