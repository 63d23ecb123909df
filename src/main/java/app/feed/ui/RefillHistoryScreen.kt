/*
 * Builds the refill history screen from a full-size lazy list with an empty-state view laid over
 * it. The list shows placeholders while the first load is pending and the items after that; the
 * empty-state view appears when the list is known to be empty. A launched effect watches scrolling
 * and reports the visible index range through remembered state, so it always calls the newest
 * callback without restarting. The list content object is remembered and rebuilt only when its
 * inputs change.
 */
package app.feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import kotlin.random.Random
import mint.dating.R
import app.chat.ui.fadingScrollState
import app.theme.LocalAppColors
/**
 * Builds the empty-state text from an HTML string resource, styling its links with the theme link
 * color.
 */
@Composable
private fun emptyStateText(
    onLinkClick: (String) -> Unit,
) {
    val style = TextLinkStyles(
        style = SpanStyle(color = LocalAppColors.current.link)
    )
    AnnotatedString.fromHtml(
        htmlString = stringResource(R.string.refill_history_empty_text_1),
        linkStyles = style,
        linkInteractionListener = remember(onLinkClick) { LinkClickHandler(onLinkClick) }
    ).let { text ->
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            EmptyStateContent(text)
        }
    }
}

@Composable
fun RefillHistoryScreen(
    items: List<RefillHistoryItemUi>,
    isLoading: Boolean,
    isEmpty: Boolean,
    onVisibleItemsChanged: (IntRange) -> Unit,
    onLinkClick: (RefillHistoryItemUi.ItemLink) -> Unit,
    onEmptyStateLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState,
) {
    // Placeholders show only during a load with nothing yet to display and no known-empty result,
    // e.g. isLoading true, items empty, isEmpty false.
    val showPlaceholders = isLoading && items.isEmpty() && !isEmpty
    // Previews get fixed placeholder sizes, the running app random ones.
    val isInspectionMode = LocalInspectionMode.current
    val placeholders = remember(showPlaceholders, isInspectionMode) {
        if (showPlaceholders) {
            List(10) { index ->
                val maxW = 0.5f + (index % 4) / 6f
                val avatarSize = 0.55f + (index % 3) / 8f

                // Random sizes are drawn only when the remember keys change, so rows do not resize
                // on every recomposition.
                if (isInspectionMode) maxW to avatarSize
                else Random.nextDouble(0.5, 1.0).toFloat() to
                        Random.nextDouble(0.55, 0.8).toFloat()
            }
        } else emptyList()
    }

    // rememberUpdatedState lets the long-running effect read the newest items and callback without
    // being restarted.
    val itemsState = rememberUpdatedState(items)
    val onVisibleItemsChangedState = rememberUpdatedState(onVisibleItemsChanged)

    // Keyed only on listState, so the effect restarts only when a different state object is passed
    // in.
    LaunchedEffect(listState) {
        refillHistoryEffect(listState, itemsState, onVisibleItemsChangedState)
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    ) {
        LazyColumn(
            state = listState,
            content = remember(showPlaceholders, placeholders, items, onLinkClick) {
                RefillHistoryListContent(
                    isEmpty = showPlaceholders,
                    items = items,
                    placeholders = placeholders,
                    onLinkClick = onLinkClick,
                )
            },
            modifier = Modifier
                .fillMaxSize()
                .fadingScrollState(listState)
        )

        // Shown only when isEmpty is set and items is empty; it is drawn after the list, so it
        // sits on top of it.
        if (isEmpty && items.isEmpty()) {
            emptyStateText(onEmptyStateLinkClick)
        }
    }
}
