/*
 * Shows the paged sympathy entries as a grid with a fixed number of columns inside an
 * AnimatedVisibilityScope. The class only stores the callbacks and states it is given. When
 * invoked, it builds a LazyVerticalGrid whose item content is a SympathyGridContent made from
 * those same values, and that content renders each cell through a SympathyItemRenderer. The caller
 * supplies gridState and nestedScrollConnection, so scroll position and nested scrolling belong to
 * the caller.
 */
package sympathy.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ru.dalmenix.search2.data.SympathyData

/**
 * onLike and onReject are MutableState holders passed unchanged down to the item handlers, so the
 * caller reads the same state the cells write.
 */
class AnimatedLikeBar(
    val nestedScrollConnection: NestedScrollConnection,
    val columns: Int,
    val gridState: LazyGridState,
    val fenbefen: LazyPagingItems<SympathyData>,
    val cornerRadius: Float,
    val isEnabled: Boolean,
    val onAction: (SympathyData, Boolean) -> Unit,
    val onLike: MutableState<SympathyData?>,
    val onReject: MutableState<SympathyData?>,
    val onOpen: (SympathyData) -> Unit,
    val onDismiss: () -> Unit,
    val onSelect: (SympathyData) -> Unit,
    val onLoad: ((SympathyData, Boolean) -> Unit)?
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Every side gets 12dp of padding; the bottom also adds bottomContentPadding(). For
        // example, a result of 56dp gives 68dp at the bottom.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .nestedScroll(nestedScrollConnection)
                .fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, bottomContentPadding() + 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = remember(
                fenbefen, cornerRadius, isEnabled, onAction, onLike, onReject,
                onOpen, onDismiss, onSelect, onLoad
            ) {
                // The content lambda is remembered on these ten values, so a new
                // SympathyGridContent is made only when one of them changes. columns, gridState
                // and nestedScrollConnection go straight to the grid and need no key.
                SympathyGridContent(
                    fenbefen,
                    cornerRadius,
                    isEnabled,
                    onAction,
                    onLike,
                    onReject,
                    onOpen,
                    onDismiss,
                    onSelect,
                    onLoad
                )
            }
        )

    }

}
