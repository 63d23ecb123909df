/*
 * Draws the grid cell for the entry at index. Nothing is drawn while the entry is null. YouLiked
 * entries get an avatar with like and click handlers, and every other type gets a row with a click
 * handler and an optional load callback. Each handler is remembered per cell on the values it
 * captures, so it is rebuilt only when one of them changes.
 */
package sympathy.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import ru.dalmenix.search2.data.SympathyData
import ru.dalmenix.search2.data.enums.SympathyType

class SympathyItemRenderer(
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
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Reading through LazyPagingItems also tells paging which index was accessed, which can
        // start loading further pages.
        val data = fenbefen[index]

        if (data != null) {
            if (data.sympathyType == SympathyType.YouLiked) {
                val likeAction = remember(isEnabled, onAction, onLike, onReject) {
                    LikeActionHandler(isEnabled, onAction, onLike, onReject)
                }
                val clickAction = remember(isEnabled, data, onOpen, onLike, onReject, onDismiss) {
                    LikedItemClickHandler(isEnabled, data, onOpen, onDismiss, onLike, onReject)
                }
                SympathyAvatar(
                    data,
                    cornerRadius,
                    likeAction,
                    isEnabled,
                    clickAction
                )
            } else {
                val clickAction = remember(isEnabled, data, onOpen, onLike, onReject) {
                    SympathyItemClickHandler(isEnabled, data, onOpen, onLike, onReject)
                }
                // A null onLoad gives a null loadAction. Otherwise the lambda binds data so the
                // row gets a one-argument callback; for example, true calls onLoad(data, true).
                val loadAction = if (onLoad == null) {
                    null
                } else {
                    remember(onLoad, data) {
                        { value: Boolean -> onLoad(data, value) }
                    }
                }
                SympathyRow(
                    data,
                    cornerRadius,
                    clickAction,
                    onSelect,
                    loadAction
                )
            }

        }

    }

}
