/*
 * Builds the LazyColumn content for the profile screen as a reusable object: it holds every value
 * the rows need and emits two rows when invoked. ProfileInfoBlock remembers an instance and passes
 * it directly as the list content, so the content is rebuilt only when its keys change. The first
 * row shows images, badges and actions. The second row shows profile details and shares
 * scrollOffsetPx.
 */
package app.photos2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import app.badge.BadgeModel
import ru.dalmenix.search2.data.ProfileData

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed wherever
 * LazyColumn expects its content lambda.
 */
internal class ProfileInfoListBuilder(
    private val badgesState: MutableState<List<BadgeModel>>,
    private val items: List<SearchProfileListController.LoadListItem>,
    private val constraints: BoxWithConstraintsScope,
    private val photoPanelHeight: Dp,
    private val isEditMode: Boolean,
    private val isOnline: Boolean,
    private val viewedBookmark: Boolean,
    private val hasBookmark: Boolean,
    private val uploadedItems: Int,
    private val onClickEdit: () -> Unit,
    private val onClickAll: () -> Unit,
    private val menuEnabled: MutableState<Boolean>,
    private val onOpenVisitors: () -> Unit,
    private val onOpenProfile: () -> Unit,
    private val onOpenInfo: (Offset) -> Unit,
    private val scrollOffsetPx: MutableFloatState,
    private val profileInfo: ProfileData.ProfileInfo?
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Ключ зависит от числа бейджей, чтобы элемент пересоздавался при их изменении
        lazyColumn.item(key = "IMAGE_ITEM_KEY${badgesState.value.size}") {
            ProfileImageItem(
                items,
                constraints,
                photoPanelHeight,
                isEditMode,
                isOnline,
                viewedBookmark,
                hasBookmark,
                uploadedItems,
                onClickEdit,
                onClickAll,
                menuEnabled,
                onOpenVisitors,
                onOpenProfile,
                onOpenInfo,
                badgesState
            )
        }
        // This item has no explicit key, so the list identifies it by its position.
        lazyColumn.item {
            ProfileInfoItem(scrollOffsetPx, profileInfo)
        }
    }

}
