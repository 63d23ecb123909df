/*
 * Renders the comment at a given index as one row. It looks the comment up in commentsSource and,
 * if there is one, passes CommentItem a mapped item, a modifier, an optional delete action and a
 * select action. Remembered values are read in a fixed order (layer block, delete action, click
 * action), and that order must stay the same between compositions. The constructor states are
 * shared with those actions: focusRequester, sendingState and errorState go to the delete action,
 * and selectedState goes to the select action.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import ru.dalmenix.search2.repositories.PhotoDetailsRepository.Comment
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

class PhotoCommentItems(
    @JvmField val commentsSource: z6.c_2<*>,
    @JvmField val photoState: PhotoDetails,
    @JvmField val listState: androidx.compose.runtime.State<*>,
    @JvmField val onItemClick: (Comment) -> Unit,
    @JvmField val focusRequester: l2.d0_2,
    @JvmField val sendingState: androidx.compose.runtime.MutableState<*>,
    @JvmField val errorState: androidx.compose.runtime.MutableState<*>,
    @JvmField val selectedState: androidx.compose.runtime.MutableState<*>
) : en.p_2<k0.e_2, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun d(
        scope: k0.e_2,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Only the index slot (0x30) is filled in here: 32 when composer.changed(index) is true, 16
        // otherwise. The scope slot is left as passed.
        var changedValue = changed
        if ((changedValue and 0x30) == 0) {
            changedValue = changedValue or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs unless the masked value is exactly 144, that is, 0x80 and 0x10 set with
        // 0x1 clear. For example, a changedValue of 16 masks to 16, so the row is still rebuilt.
        if (composer.shouldExecute((changedValue and 0x91) != 144, changedValue and 1)) {
            val comment = commentsSource.b(index) as Comment?
            if (comment != null) {
                // Each branch opens a replace group with its own key, and the single
                // endReplaceGroup after the if/else closes whichever one was opened.
                composer.startReplaceGroup(1429318270)
                val photo = photoState
                var modifier: androidx.compose.ui.Modifier = g2.h_2.a_2.b
                // The first comment gets a small gap when the photo has a description above it
                if (index == 0 && photo.description.length > 0) {
                    modifier = i0.r2_2.j(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13)
                }
                val layerState = listState
                val layerChanged = composer.changed(layerState)
                var rememberedLayer = composer.rememberedValue()
                val empty = Composer.Empty
                // Rebuilt when composer.changed(listState) is true, so the block always reads the
                // current listState.
                if (layerChanged || rememberedLayer === empty) {
                    rememberedLayer = ItemLayerBlock(0, layerState)
                    composer.updateRememberedValue(rememberedLayer)
                }
                val itemModifier = n2.u1_2.a(modifier, rememberedLayer as (Any?) -> Unit)
                val item = app.photoviewer.PhotoMapper.toPhotoItem(comment)
                // Blocked comments still open and close an empty group, which keeps the slot
                // layout balanced, and CommentItem then gets a null delete action.
                val onDelete: kotlin.jvm.functions.Function2<*, *, *>?
                if (photo.commentBlocked) {
                    composer.startReplaceGroup(1430165964)
                    composer.endReplaceGroup()
                    onDelete = null
                } else {
                    composer.startReplaceGroup(1430186673)
                    var rememberedDelete = composer.rememberedValue()
                    // With no key, the delete action is built once and keeps the focusRequester
                    // and states it captured at that time.
                    if (rememberedDelete === empty) {
                        rememberedDelete = commentactions.CommentDeleteAction(focusRequester, sendingState, errorState)
                        composer.updateRememberedValue(rememberedDelete)
                    }
                    onDelete = rememberedDelete as kotlin.jvm.functions.Function2<*, *, *>
                    composer.endReplaceGroup()
                }
                val commentChanged = composer.changed(comment)
                var rememberedClick = composer.rememberedValue()
                // Rebuilt when composer.changed(comment) is true, so the click targets the comment now
                // at this index.
                if (commentChanged || rememberedClick === empty) {
                    rememberedClick = commentactions.CommentSelectAction(1, comment, selectedState)
                    composer.updateRememberedValue(rememberedClick)
                }
                // Receives the item from PhotoMapper.toPhotoItem, itemModifier, the nullable
                // delete action and both click handlers.
                comments.CommentItemKt.CommentItem(
                    item,
                    itemModifier,
                    false,
                    false,
                    onDelete,
                    rememberedClick as () -> Unit,
                    onItemClick,
                    composer,
                    384,
                    8
                )
            } else {
                composer.startReplaceGroup(1395112529)
            }
            composer.endReplaceGroup()
        } else {
            // Nothing relevant changed, so the previously emitted row is kept.
            composer.skipToGroupEnd()
        }
    }
}
