/*
 * Renders the top of a photo card: the image, an animated spacer, the info panel, an optional
 * description, a votes panel and two Lottie overlays for like and wow. The liked and wow flags in
 * the shared PlayingState drive the overlays. Once a flag is set, a LaunchedEffect plays its
 * animation and then clears the flag, which removes the overlay. The measured image height is kept
 * locally and also reported to the caller. It positions both overlays and decides when the votes
 * panel appears, and a successful image load fades that panel in.
 */
package app.photoviewer2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.AppDimens
import app.theme.LocalThemeColors
import app.util.VerticalSpacer
import app.util.noRippleClickable
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.roundToInt
import mint.dating.R
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

@Composable
fun PhotoHeaderSection(
    isOwnPhoto: Boolean,
    photo: PhotoDetails,
    playingState: PlayingState,
    headerBackgroundColor: Color,
    dragOffset: Dp,
    cacheVersion: Long,
    imageKey: Int,
    isPanelEnabled: Boolean,
    onFullClick: () -> Unit,
    onAssessmentsClick: () -> Unit,
    onOpenReactions: (() -> Unit)?,
    onAddComment: (() -> Unit)?,
    onLikeClick: () -> Unit,
    onWowClick: () -> Unit,
    onImageHeightChanged: (Int) -> Unit,
    onImageReady: () -> Unit,
    onCardHeightChanged: (Int) -> Unit,
    votesOffset: IntOffset,
    onWowFooterVisibilityChange: ((Boolean) -> Unit)?,
) {
    val text = photo.text
    // Stays 0 until the image is first measured. It is not keyed to the photo, so it keeps the
    // last height until the next measurement.
    val imageHeight = remember { mutableIntStateOf(0) }
    // Keyed to photo.id, so each new photo starts hidden and its votes panel fades in again only
    // after its own load succeeds.
    val isImageReady = remember(photo.id) { mutableStateOf(false) }
    val reactionAlpha by animateFloatAsState(
        targetValue = if (isImageReady.value) 1f else 0f,
        animationSpec = tween(200),
        label = "reactionAlpha",
    )
    val isLiked = playingState.liked
    val isWowAnimationPlaying = playingState.wow

    // Reports the footer as visible only when neither animation is active. It re-runs on the first
    // composition and whenever either flag changes.
    LaunchedEffect(isLiked, isWowAnimationPlaying) {
        onWowFooterVisibilityChange?.invoke(!isLiked && !isWowAnimationPlaying)
    }

    val likeComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.like_photo))
    val likeAnimatable = rememberLottieAnimatable()
    val wowComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fire_animation))
    val wowAnimatable = rememberLottieAnimatable()
    // Horizontal position reported by the info panel's wow callback, used as pixels to center the
    // wow overlay; it stays 0 until reported.
    val wowButtonX = remember { mutableStateOf(0f) }
    // 25 dp only for someone else's photo that is not yet wowed and has no wow animation running.
    // For example, it collapses to 0 over 300 ms as soon as a wow starts.
    val spacerHeight by animateDpAsState(
        targetValue = if (!photo.isWowed && !isOwnPhoto && !isWowAnimationPlaying) 25.dp else 0.dp,
        animationSpec = tween(300),
        label = "spacerHeight",
    )

    // animate suspends until the composition finishes, so the flag is cleared only after one full
    // play. If the flag changes earlier, the effect is cancelled.
    LaunchedEffect(isWowAnimationPlaying) {
        if (isWowAnimationPlaying) {
            wowAnimatable.animate(wowComposition.value)
            playingState.setWowPlaying(false)
        }
    }
    // Same start-then-clear pattern for the like animation.
    LaunchedEffect(isLiked) {
        LikeAnimationEffect(isLiked, likeAnimatable, playingState, likeComposition)
    }

    Box {
        Column(
            modifier = Modifier.background(
                if (text.isNotEmpty()) {
                    LocalThemeColors.current.textBackground
                } else {
                    LocalThemeColors.current.surface
                },
                RectangleShape,
            ),
        ) {
            // Reports the height of the image, spacer, panel and description together.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { onCardHeightChanged(it.height) },
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(1f)
                        .photoCardStyle(text.isNotEmpty()),
                ) {
                    // The header color is painted first and the rounded surface over it, so the
                    // header color shows only in the two top corners.
                    Box(
                        modifier = Modifier
                            .background(headerBackgroundColor, RectangleShape)
                            .background(
                                LocalThemeColors.current.surface,
                                RoundedCornerShape(topStart = AppDimens.headerCorner, topEnd = AppDimens.headerCorner),
                            ),
                    ) {
                        // A new imageKey discards and recreates the request and the AsyncImage,
                        // which forces a reload.
                        key(imageKey) {
                            // The memory cache key joins the URL and cacheVersion. A new
                            // cacheVersion therefore skips any bitmap cached for the same URL;
                            // version 2 gives the key url_2.
                            val request = ImageRequest.Builder(LocalContext.current)
                                .crossfade(100)
                                .data(photo.url)
                                .memoryCacheKey(photo.url + "_" + cacheVersion)
                                .build()
                            // Height follows the image but is capped at 65% of the screen height,
                            // e.g. 520 dp on an 800 dp screen, with taller images cropped. Tapping
                            // works only while dragOffset is exactly 0 dp.
                            AsyncImage(
                                model = request,
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.65f).dp)
                                    // Opening the full view is only possible while the image is not dragged
                                    .then(if (dragOffset == 0.dp) Modifier.noRippleClickable(onFullClick) else Modifier)
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = AppDimens.imageCorner,
                                            topEnd = AppDimens.imageCorner,
                                        ),
                                    )
                                    .onSizeChanged {
                                        // Stored locally for the overlays and votes-panel gate,
                                        // and forwarded to the caller on every size change.
                                        imageHeight.intValue = it.height
                                        onImageHeightChanged(it.height)
                                    },
                                onSuccess = {
                                    isImageReady.value = true
                                    onImageReady()
                                },
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    // Its animated height is also added to both overlay offsets, so the overlays
                    // follow the spacer's bottom edge as it collapses.
                    VerticalSpacer(
                        Modifier
                            .fillMaxWidth()
                            .background(LocalThemeColors.current.spacerBackground, RectangleShape)
                            .height(spacerHeight),
                    )
                    // Arguments are positional; the second-to-last callback does nothing, and the
                    // last records the wow button's position for the wow overlay.
                    PhotoInfoPanel(
                        isLiked,
                        isWowAnimationPlaying,
                        isOwnPhoto,
                        photo.isLikedByMe,
                        photo.isWowed,
                        photo.likesCount,
                        photo.wowsCount,
                        photo.assessmentsCount,
                        photo.showAssessments,
                        isPanelEnabled,
                        onAssessmentsClick,
                        onOpenReactions,
                        onAddComment,
                        {},
                        { wowButtonX.value = it },
                    )
                }
                if (text.isNotEmpty()) {
                    PhotoDescription(text)
                }
            }
        }

        // Reactions are shown only for other users' photos once the image has been measured
        if (!isOwnPhoto && imageHeight.intValue > 0) {
            // Drawn over the columns inside the Box, moved by votesOffset at layout time and faded
            // by reactionAlpha, which starts at 0 before the image loads.
            PhotoViewerVotesPanel(
                isLiked = photo.isLikedByMe,
                isWowed = photo.isWowed,
                isCompact = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { votesOffset }
                    .graphicsLayer { alpha = reactionAlpha },
                onLike = {
                    if (!photo.isLikedByMe) {
                        // The like animation starts only for a photo not yet liked by the user,
                        // but onLikeClick runs either way.
                        playingState.setLikePlaying(true)
                    }
                    onLikeClick()
                },
                onWow = { onWowClick() },
            )
        }

        if (isLiked) {
            val animationSize = 78.dp
            LottieAnimation(
                composition = likeComposition.value,
                progress = { likeAnimatable.progress },
                modifier = Modifier
                    .size(animationSize)
                    .offset {
                        // Left-aligned, with the overlay's vertical center on the spacer's bottom.
                        // With a 600 px image, a 0 spacer and 78 dp = 156 px at density 2, y = 600
                        // − 78 = 522.
                        IntOffset(
                            0,
                            imageHeight.intValue + spacerHeight.roundToPx() - animationSize.roundToPx() / 2,
                        )
                    },
            )
        }

        if (isWowAnimationPlaying) {
            val animationSize = 169.5.dp
            LottieAnimation(
                composition = wowComposition.value,
                progress = { wowAnimatable.progress },
                modifier = Modifier
                    .size(animationSize)
                    .offset {
                        // Centered on the wow button, with the bottom edge on the spacer's bottom.
                        // With the button at 300 px and 169.5 dp = 339 px at density 2, x = 300 −
                        // 169.5 = 130.5, which rounds to 131, and y = imageHeight + spacer − 339.
                        IntOffset(
                            (wowButtonX.value - animationSize.toPx() / 2).roundToInt(),
                            imageHeight.intValue + spacerHeight.roundToPx() - animationSize.roundToPx(),
                        )
                    },
            )
        }
    }
}
