/*
 * Draws a fixed-height photo card for one of several URLs inside a single Box, where later
 * children are drawn above earlier ones. The card stacks a cropped image, info blocks, left and
 * right tap zones, an optional PhotoLimitOverlay, an indicator and action column, and optional
 * ErrorText. A saved selected index drives which image loads, which info blocks show, whether
 * scrolling is allowed and whether the overlay appears. The hidden flag fades three alpha
 * animations that the layers read inside graphicsLayer.
 */
package app.photos2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import app.actions.SelectionIndicator
import app.photoinfo.PhotoInfoBlocks
import app.theme.LocalThemeColors
import app.ui.modifier.noRippleClickable

@Composable
fun PhotoPickerContent(
    hidden: Boolean = false,
    isVip: Boolean,
    showDivider: Boolean,
    showFooter: Boolean = false,
    photoCount: Int,
    urls: List<String>,
    items: List<String>,
    spacing: Dp,
    onVipClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    enableScroll: (Boolean) -> Unit,
    onHelpClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onIndexChange: (Int) -> Unit = {},
) {
    // Saved with rememberSaveable, so the selected photo survives configuration changes; it starts
    // at the first photo.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    val url = urls.getOrNull(selectedIndex.intValue)
    // Keyed on url, so the flag resets to false whenever another URL is selected, and onHelpClick
    // can fire once for each newly shown photo.
    val imageLoaded = rememberSaveable(url) { mutableStateOf(false) }
    // Runs when the list size changes: if the list shrank so that, for example, index 4 now faces
    // 3 URLs (lastIndex 2), the selection returns to 0.
    LaunchedEffect(urls.size) {
        if (selectedIndex.intValue > urls.lastIndex) {
            selectedIndex.intValue = 0
        }
    }
    // Uses the same condition as the overlay below: with index 2, no VIP and photoCount 1,
    // enableScroll(false) is sent; any other case sends true.
    LaunchedEffect(selectedIndex.intValue, isVip, photoCount) {
        enableScroll(!(selectedIndex.intValue >= 2 && !isVip && photoCount < 2))
    }
    // Each Animatable starts at its target value, so there is no fade on first composition.
    val hiddenAlpha = remember { Animatable(if (hidden) 0f else 1f) }
    val footerAlpha = remember { Animatable(if (hidden) 0f else 1f) }
    val dividerAlpha = remember { Animatable(if (hidden) 0f else 1f) }
    // animateTo suspends until it finishes, so the footer fades only after the image, and the
    // divider column after the footer.
    LaunchedEffect(hidden) {
        hiddenAlpha.animateTo(if (hidden) 0f else 1f)
        footerAlpha.animateTo(if (hidden) 0f else 1f)
        dividerAlpha.animateTo(if (hidden) 0f else 1f)
    }

    // The height is fixed to spacing; the background colour shows behind the rounded top corners
    // of the surface drawn next.
    Box(
        Modifier
            .fillMaxWidth()
            .background(LocalThemeColors.current.background, RectangleShape)
            .height(spacing)
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    LocalThemeColors.current.surface,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
        )
        if (urls.isNotEmpty() && url != null) {
            val context = LocalContext.current
            val imageData = ImageRequest.Builder(context)
                .data(url)
                .build()
            // onState can report several states per load; the imageLoaded check keeps onHelpClick
            // to one call per URL.
            AsyncImage(
                model = imageData,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = hiddenAlpha.value },
                onState = { state ->
                    if (state is AsyncImagePainter.State.Success && !imageLoaded.value) {
                        imageLoaded.value = true
                        onHelpClick()
                    }
                },
                contentScale = ContentScale.Crop
            )
        }
        // Each photo shows the two info blocks at 2 * index and 2 * index + 1
        key(selectedIndex.intValue) {
            // Wrapped in key so a new PhotoInfoBlocks is created for each index instead of keeping
            // earlier state. Indices with no entry in items render no text.
            PhotoInfoBlocks(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .heightIn(max = 105.dp)
                    .graphicsLayer { alpha = footerAlpha.value }
                    .fillMaxWidth(),
                indices = listOf(selectedIndex.intValue * 2, selectedIndex.intValue * 2 + 1),
                horizontalPadding = if (LocalDensity.current.fontScale > 1f) 16.dp else 0.dp,
            ) { index ->
                items.getOrNull(index)?.let { Text(text = it) }
            }
        }
        // Tapping the left or right half switches to the previous or next photo
        Row(Modifier.fillMaxSize()) {
            // Left half: at index 0 a tap does nothing; otherwise onIndexChange gets the already
            // decremented index.
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .noRippleClickable {
                        if (selectedIndex.intValue > 0) {
                            selectedIndex.intValue--
                            onIndexChange(selectedIndex.intValue)
                        }
                    }
            )
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .noRippleClickable {
                        // Right half: at the last index a tap does nothing, and with no URLs
                        // lastIndex is -1, so the index never grows.
                        if (selectedIndex.intValue < urls.lastIndex) {
                            selectedIndex.intValue++
                            onIndexChange(selectedIndex.intValue)
                        }
                    }
            )
        }
        // Placed after the tap row, so it is drawn above the image and the tap zones.
        if (selectedIndex.intValue >= 2 && !isVip && photoCount < 2) {
            PhotoLimitOverlay(
                photoCount = photoCount,
                onVipClick = onVipClick,
                onAddPhotoClick = onAddPhotoClick
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { alpha = dividerAlpha.value },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Indicators appear only for two or more photos, one per URL with equal weight, and
            // the selected one is marked.
            if (urls.size > 1) {
                Row(
                    modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    urls.forEachIndexed { index, _ ->
                        SelectionIndicator(
                            modifier = Modifier.weight(1f),
                            selected = selectedIndex.intValue == index
                        )
                    }
                }
            }
            if (showDivider) {
                // A smaller gap follows the indicator row, which already adds its own top padding.
                Spacer(Modifier.height(if (urls.size > 1) 8.dp else 12.dp))
                PhotoActions(onClick = onDismiss)
            }
        }
        if (showFooter) {
            // The top padding is 24.dp when the indicator row is shown and 8.dp otherwise. It
            // fades with footerAlpha together with the info blocks.
            ErrorText(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 8.dp, top = if (urls.size > 1) 24.dp else 8.dp)
                    .graphicsLayer { alpha = footerAlpha.value }
            )
        }
    }
}
