/*
 * Renders one item of the profile list by passing its settings, data and callbacks on to
 * ProfilePickerScreen.PhotoPickerContent. Layout values come from the enclosing
 * BoxWithConstraintsScope. The two MutableState holders are shared with the caller: loadingState
 * is only read here, while scrollState is written through the scroll-change callback.
 */
package app.photos2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

/**
 * Item content of the profile list.
 */
class ProfileItemContent(
    private val items: List<InfoItem>?,
    private val constraints: BoxWithConstraintsScope,
    private val itemSpacing: Dp,
    private val showBadge: Boolean,
    private val showPhoto: Boolean,
    private val showName: Boolean,
    private val showAge: Boolean,
    private val columnCount: Int,
    private val onProfileClick: () -> Unit,
    private val onProfileLongClick: () -> Unit,
    private val scrollState: MutableState<Any?>,
    private val onLoadMore: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onScroll: (Any) -> Unit,
    private val loadingState: MutableState<List<InfoItem>>
) {
    @Composable
    fun LazyItemScope.Content() {
        // A null list is shown as an empty one, so the picker always gets a non-null list.
        val list = items ?: emptyList()
        // Reading the state during composition makes this item recompose whenever loadingState
        // changes.
        val loadedItems = loadingState.value
        // Dp arithmetic, for example maxWidth 360.dp minus 16.dp spacing gives 344.dp.
        val width = constraints.maxWidth - itemSpacing
        // Keyed remember keeps the same lambda instance across recompositions until the callback
        // itself changes.
        val onClick = remember(onProfileClick) { { onProfileClick() } }
        val onLongClick = remember(onProfileLongClick) { { onProfileLongClick() } }
        val onScrollStateChange = remember(scrollState) { { value: Any? -> scrollState.value = value } }
        ProfilePickerScreen.PhotoPickerContent(
            showBadge, showPhoto, showName, showAge, columnCount, list,
            loadedItems, width, onClick, onLongClick,
            onScrollStateChange, onLoadMore, onRefresh, onScroll = onScroll
        )
    }
}
