/*
 * Shows a fixed-height photo carousel in which the selected photo fills the box, with a shimmering
 * grey placeholder when no photo exists at that index. Invisible left and right halves step the
 * selected index back and forth with wraparound. That index also picks which two badge lines the
 * flow row shows and which page indicator is highlighted. When a non-VIP user with fewer than
 * MIN_PHOTO photos moves past the first AVAILABLE_TO_SEE_PHOTO photos, a VipCard is drawn over the
 * image and enableScroll(false) is sent to the caller.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.dalmenix.search2.core_ui.components.noRippleClickable
import ru.dalmenix.search2.core_ui.components.symp.badge.BadgeModel
import ru.dalmenix.search2.core_ui.components.symp.badge.BadgeView
import ru.dalmenix.search2.core_ui.components.symp.badge.CustomFlowRow
import ru.dalmenix.search2.core_ui.theme.MainTheme
import com.valentinilk.shimmer.shimmer

@Composable
fun ImageBox(
    modifier: Modifier = Modifier,
    isVip: Boolean,
    photoCount: Int,
    photos: List<String> = emptyList(),
    badges: List<BadgeModel> = emptyList(),
    height: Dp,
    onVipClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    enableScroll: (Boolean) -> Unit,
) {
    // rememberSaveable keeps the index across recomposition and configuration changes, so it can
    // outlive a change in the photo list.
    var selectedPhotoIndex by rememberSaveable { mutableIntStateOf(0) }

    // When the list shrinks, for example from index 4 to 3 photos, the index returns to 0; an
    // empty list leaves it unchanged.
    LaunchedEffect(photos.size) {
        if (photos.isNotEmpty() && selectedPhotoIndex >= photos.size)
            selectedPhotoIndex = 0
    }

    LaunchedEffect(selectedPhotoIndex) {
        // Same lock condition as the VipCard check below, since AVAILABLE_TO_SEE_PHOTO - 1 is 1,
        // so an index of 2 or more is locked; each index change reports scrolling as disabled
        // while locked and enabled otherwise.
        if (selectedPhotoIndex > AVAILABLE_TO_SEE_PHOTO - 1 && !isVip && photoCount < MIN_PHOTO) {
            enableScroll(false)
        } else enableScroll(true)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MainTheme.colors.backgroundGreyBg)
            .height(height),
        contentAlignment = Alignment.TopStart,
    ) {
        // getOrNull covers an index still out of range before the reset effect runs, so the
        // placeholder shows instead of a crash.
        if (photos.isNotEmpty() && photos.getOrNull(selectedPhotoIndex) != null)
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(photos[selectedPhotoIndex])
                    .build(),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        else {
            Box(
                modifier = Modifier
                    .background(
                        MainTheme.colors.backgroundSwitchBg, RoundedCornerShape(12.dp)
                    )
                    .shimmer()
                    .fillMaxSize()
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MainTheme.colors.iconGrey)
                )
            }
        }

        CustomFlowRow(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .defaultMinSize(minHeight = 105.dp)
                .fillMaxWidth(),
            visibleLines = listOf(
                selectedPhotoIndex * 2, // 0 2 4 6 8
                selectedPhotoIndex * 2 + 1 //1 3 5 7 9
            ),
            {
                badges.forEach {
                    BadgeView(badge = it)
                }
            },
        ) {
        }

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // переключатель листка фотографий
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .noRippleClickable {
                        // At index 0 a tap wraps to the last photo; with no photos lastIndex is
                        // -1, so coerceAtLeast keeps the index at 0.
                        selectedPhotoIndex =
                            if (selectedPhotoIndex - 1 < 0) {
                                photos.lastIndex.coerceAtLeast(0)
                            } else selectedPhotoIndex - 1
                    }
            )

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .noRippleClickable {
                        // Past the last photo a tap wraps to 0; with an empty list lastIndex is
                        // -1, so every tap sets 0.
                        selectedPhotoIndex =
                            if (selectedPhotoIndex + 1 > photos.lastIndex) 0 else selectedPhotoIndex + 1
                    }
            )
        }

        // Placed after the tap row so the card is drawn on top of the photo.
        if (selectedPhotoIndex >= AVAILABLE_TO_SEE_PHOTO && !isVip && photoCount < MIN_PHOTO)
            VipCard(photoCount, onVipClick, onAddPhotoClick)

        // Индикаторы вкладок (количество и номер фото на фоне)
        if (photos.count() > 1) {
            // One equally weighted indicator per photo, shown only when there are at least two
            // photos.
            Row(
                modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                photos.forEachIndexed { index, _ ->
                    PageIndicator(
                        modifier = Modifier.weight(1f),
                        isSelected = selectedPhotoIndex == index
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ImageBoxPreview() {
    MainTheme {

    }
}

/**
 * With these values a non-VIP user whose photoCount is 1 sees indices 0 and 1 freely, and index 2
 * shows the VipCard.
 */
private const val AVAILABLE_TO_SEE_PHOTO = 2
private const val MIN_PHOTO = 2
