/*
 * Shows a photo's comments over a rounded background inside a lazy list item, either from the
 * gallery state's comment list or from a paged source. Expanding and collapsing are animated in
 * two parts: the background slides between its place and one list height above it, and the content
 * fades in only after the paged refresh has finished. The list height is the container height
 * minus the header height, capped by the comment column's measured height, which onSizeChanged
 * feeds back for the next composition. Tapping a comment stores it in selectedComment, and
 * replying stores the target user and moves focus via focusRequester.
 */
package photoviewer3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import comments.CommentItem
import comments.EmptyCommentsText
import app.photoviewer.PhotoViewerUiState
import gallery.mapComment
import kotlin.math.min
import mint.dating.R
import ru.dalmenix.search2.repositories.PhotosRepository
import theme.AppDimens
import app.theme.LocalAppColors
@Composable
fun LazyItemScope.CommentList(
    isExpanded: Boolean,
    density: Density,
    pagedComments: LazyPagingItems<PhotosRepository.CommentItem>,
    containerHeight: MutableIntState,
    headerHeight: MutableIntState,
    showGalleryComments: Boolean,
    gallery: PhotoViewerUiState,
    photo: PhotosRepository.PhotoDetails,
    onReply: (PhotosRepository.CommentItem) -> Unit,
    contentAlpha: State<Float>,
    focusRequester: FocusRequester,
    replyToUserId: MutableState<Long>,
    replyToName: MutableState<String>,
    selectedComment: MutableState<PhotosRepository.CommentItem?>,
) {
    // These initial values follow isExpanded only on first composition; later changes arrive
    // through the LaunchedEffect below.
    val backgroundVisible = remember { mutableStateOf(isExpanded) }
    val contentVisible = remember { mutableStateOf(isExpanded) }
    // Measured in list heights: 0 keeps the background in place and -1 moves it up by one full
    // list height.
    val slideTarget = remember { mutableFloatStateOf(if (isExpanded) 0f else -1f) }

    // For example, with listHeightPx 600, a value of -1 gives translationY -600 px and a value of
    // 0 gives no shift.
    val bgSlide = animateFloatAsState(
        slideTarget.floatValue,
        tween(200, easing = y.g0_2.c),
        label = "bgSlide",
        finishedListener = remember<(Float) -> Unit> {
            { value ->
                if (value != 0f) {
                    // When the slide settles anywhere but 0, which happens after collapsing, the
                    // background is hidden and the layout below reports zero height.
                    backgroundVisible.value = false
                }
            }
        },
    )
    val contentFade = animateFloatAsState(
        if (contentVisible.value) 1f else 0f,
        tween(200, easing = y.g0_2.c),
        label = "contentFade",
    )

    // Expanding shows the background before the slide starts so it is visible while moving in.
    // Collapsing only starts the fade and the slide, and the slide's finish listener hides the
    // background later.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            backgroundVisible.value = true
            slideTarget.floatValue = 0f
        } else {
            contentVisible.value = false
            slideTarget.floatValue = -1f
        }
    }

    // Available height, never negative; for example, a 1000 px container minus a 300 px header
    // gives 700 px.
    var listHeight = with(density) { (containerHeight.intValue - headerHeight.intValue).toDp() }.coerceAtLeast(0.dp)
    // Taken before the content cap below, so the slide distance always uses the full available
    // height.
    val listHeightPx = with(density) { listHeight.toPx() }
    val contentHeight = remember { mutableIntStateOf(0) }
    // Высота списка не больше высоты содержимого
    if (contentHeight.intValue != 0) {
        // Continuing the example, a measured content height of 450 px shrinks the list to 450 px,
        // while 900 px leaves it at 700 px. Before the first measurement the uncapped height is
        // used.
        listHeight = with(density) { min(listHeightPx, contentHeight.intValue.toFloat()).toDp() }.coerceAtLeast(0.dp)
    }

    // True when the initial load is neither running nor failed.
    val isLoaded = pagedComments.loadState.refresh is LoadState.NotLoading
    LaunchedEffect(isLoaded, isExpanded) {
        if (isLoaded && isExpanded) {
            // Content fades in only when both conditions hold; collapsing clears contentVisible in
            // the effect above.
            contentVisible.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .layout(
                remember<MeasureScope.(Measurable, Constraints) -> MeasureResult> {
                    { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Reports zero height while the background is hidden but still places the
                        // child, so the column stops taking space without leaving composition.
                        layout(placeable.width, if (backgroundVisible.value) placeable.height else 0) {
                            placeable.place(0, 0)
                        }
                    }
                }
            )
    ) {
        // The background box and the comment column both sit in this box, so they slide together.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { translationY = bgSlide.value * listHeightPx }
        ) {
            pagedComments.itemSnapshotList.items.isEmpty()

            // Set from an effect, so the spinner can switch on only after that effect has run.
            val showProgress = remember { mutableStateOf(false) }
            LaunchedEffect(isLoaded, isExpanded) {
                showProgress.value = isExpanded && !isLoaded
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(listHeight)
                    .graphicsLayer { alpha = if (isLoaded) contentFade.value else 1f }
                    .padding(top = 4.dp)
                    .background(LocalAppColors.current.commentsBackground, RoundedCornerShape(AppDimens.cornerRadius)),
                contentAlignment = Alignment.Center,
            ) {
                // Repeating the live checks hides the spinner as soon as loading ends or the list
                // collapses, without waiting for the effect to update showProgress.
                if (isExpanded && !isLoaded && showProgress.value) {
                    CircularProgressIndicator(color = LocalAppColors.current.progressColor)
                }
            }

            // Drawn over the background box; its reported height is what caps listHeight above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .onSizeChanged(remember<(IntSize) -> Unit> { { contentHeight.intValue = it.height } })
                    .graphicsLayer { alpha = contentFade.value }
            ) {
                // Gallery comments are a plain list from the UI state, with no loading or
                // empty-state handling here.
                if (showGalleryComments) {
                    val lastIndex = gallery.comments.lastIndex
                    gallery.comments.forEachIndexed { index, comment ->
                        val item = mapComment(comment)
                        // Only the first comment gets extra top spacing, and only when the photo
                        // has a title.
                        val itemModifier = if (index == 0 && photo.title.isNotEmpty()) {
                            Modifier.padding(top = 4.dp)
                        } else {
                            Modifier
                        }
                        // No reply on the primary photo. Otherwise the action records who is being
                        // answered and requests focus through focusRequester.
                        val replyAction: ((Long, String) -> Unit)? = if (photo.isPrimary) {
                            null
                        } else {
                            // Remembered without keys, so each row keeps the lambda created on its
                            // first composition.
                            remember<(Long, String) -> Unit> {
                                { userId, userName ->
                                    replyToUserId.value = userId
                                    replyToName.value = userName
                                    focusRequester.requestFocus()
                                }
                            }
                        }
                        // Arguments are positional: the two booleans mark the first and last rows,
                        // then come the reply action, the select action and onReply.
                        CommentItem(
                            item,
                            itemModifier,
                            index == 0,
                            index == lastIndex,
                            replyAction,
                            remember(comment) { { selectedComment.value = comment } },
                            onReply,
                        )
                    }
                } else {
                    // Only items already present in the current snapshot are drawn, all at once in
                    // this column.
                    val items = pagedComments.itemSnapshotList.items
                    if (items.isEmpty() &&
                        pagedComments.loadState.refresh is LoadState.NotLoading &&
                        pagedComments.loadState.append.endOfPaginationReached
                    ) {
                        // Shown only when there are no items, the refresh has finished and no more
                        // pages can be appended. While a page is still loading, the empty loop
                        // below draws nothing.
                        EmptyCommentsText(R.string.photo_viewer_gallery_no_comments_you_can_be_first)
                    } else {
                        val lastIndex = items.lastIndex
                        for (index in items.indices) {
                            val comment = items[index]
                            val itemModifier = if (index == 0 && photo.title.isNotEmpty()) {
                                Modifier.padding(top = 4.dp)
                            } else {
                                Modifier
                            }.graphicsLayer { alpha = contentAlpha.value }
                            val item = mapComment(comment)
                            val replyAction: ((Long, String) -> Unit)? = if (photo.isPrimary) {
                                null
                            } else {
                                remember<(Long, String) -> Unit> {
                                    { userId, userName ->
                                        replyToUserId.value = userId
                                        replyToName.value = userName
                                        focusRequester.requestFocus()
                                    }
                                }
                            }
                            CommentItem(
                                item,
                                itemModifier,
                                index == 0,
                                index == lastIndex,
                                replyAction,
                                remember(comment) { { selectedComment.value = comment } },
                                onReply,
                            )
                        }
                    }
                }
            }
        }
    }
}
