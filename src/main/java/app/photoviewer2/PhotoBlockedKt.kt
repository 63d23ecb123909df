/*
 * Shows one photo with a centered "photo blocked" notice under it, inside a full-width column.
 * Coil loads the photo with a 100 ms crossfade. Its memory-cache key is the URL joined with the
 * user id, so the same URL viewed under two users is cached twice. The image's height is capped at
 * 65% of the screen height. `onImageReady` lets the caller react once the image has loaded
 * successfully.
 */
package app.photoviewer2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import mint.dating.R
import ru.dalmenix.search2.repositories.PhotoRepository
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import theme.PhotoCornerRadius

@Composable
fun photoWithBlockedNotice(
    photo: PhotoRepository.PhotoInfo,
    backgroundColor: Color,
    userId: Long,
    index: Int,
    onImageReady: () -> Unit
) {
    // The column's modifier comes from `reactionModifier`, built on full width with `visible =
    // false`.
    val modifier1 = reactionModifier(
        modifier = Modifier.fillMaxWidth(1f),
        visible = false
    )
    Column(modifier = modifier1) {
        val colors = LocalAppColors.current
        // `backgroundColor` fills the whole rectangle first, and the theme background is then
        // drawn in the top-rounded shape. The caller's color therefore shows only in the two top
        // corners outside the rounding.
        Box(
            modifier = Modifier
                .background(backgroundColor, RectangleShape)
                .background(
                    colors.background,
                    RoundedCornerShape(topStart = PhotoCornerRadius, topEnd = PhotoCornerRadius)
                )
        ) {
            // Keying on `index` gives each index its own composition group, so the request and
            // image state are not reused when the index changes.
            key(index) {
                val photoRequest = ImageRequest.Builder(LocalContext.current)
                    .transitionFactory(CrossfadeTransition.Factory(100))
                    .data(photo.url)
                    .memoryCacheKey("${photo.url}_$userId")
                    .build()
                // On an 800 dp tall screen the cap is 520 dp.
                val heightDp = (LocalConfiguration.current.screenHeightDp * 0.65f).dp
                // The image keeps its natural height up to the cap, and taller images are scaled
                // down by `ContentScale.Fit`. Clipping rounds the top corners to match the box
                // behind.
                val imageModifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .heightIn(max = heightDp)
                    .clip(RoundedCornerShape(topStart = PhotoCornerRadius, topEnd = PhotoCornerRadius))
                AsyncImage(
                    model = photoRequest,
                    contentDescription = "",
                    modifier = imageModifier,
                    onState = { state ->
                        if (state is AsyncImagePainter.State.Success) {
                            onImageReady()
                        }
                    },
                    contentScale = ContentScale.Fit
                )
            }
        }
        Text(
            text = stringResource(R.string.photo_blocked),
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(colors.surface, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = colors.onSurface,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body
        )
    }
}
