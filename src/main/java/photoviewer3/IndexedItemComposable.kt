/*
 * Renders one comment of a lazy list by index, mapping the stored comment to a view object and
 * handing it to CommentView. Top spacing is added for the first row when the photo has text. A
 * name-click handler is supplied only for photos the viewer does not own. Both callbacks are kept
 * in remembered slots, and because the composer reads those slots by position, the owner branch
 * still opens and closes a replace group so that the slot for the select action stays aligned in
 * both cases.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import androidx.compose.runtime.MutableState
import comments.CommentMapper
import app.comment.CommentViewKt
import ru.dalmenix.search2.repositories.PhotoRepository

/**
 * Indexed lazy list item content: renders the comment at the given index.
 */
class IndexedItemComposable(
    val items: List<*>,
    val profile: PhotoRepository.PhotoInfo,
    val onCommentPhotoClick: (Any?) -> Unit,
    val form: l2.d0_2,
    val nameState: MutableState<String>,
    val valueState: MutableState<Long?>,
    val visibleState: MutableState<*>,
) : (k0.e_2, Int, Composer, Int) -> Unit {

    override fun invoke(scope: k0.e_2, index: Int, composer: Composer, flags: Int) {
        var dirty: Int
        // The low bits of flags for the scope parameter are 0 when the caller gave no change
        // information. The composer is then asked, recording 4 for changed or 2 for unchanged.
        if ((flags and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or flags
        } else {
            dirty = flags
        }
        // The index uses bits 0x30 in the same way, recording 32 for changed or 16 for unchanged.
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped, and the slot table jumps to the group end, only when shouldExecute
        // declines. The first argument is false only when the masked bits equal 0x92.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // items must hold a PhotoRepository.Comment at this index. An index out of range or an
            // item of another type throws.
            val comment = items[index] as PhotoRepository.Comment
            composer.startReplaceGroup(-1574006781)
            val commentVO = CommentMapper.map(comment)
            var modifier: androidx.compose.ui.Modifier = g2.h_2.a_2.b
            val profile = this.profile
            // the first comment gets extra top padding when there is a text above it
            if (index == 0 && profile.text.length > 0) {
                modifier = i0.r2_2.j(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13)
            }
            val own = profile.isOwner
            val empty = Composer.Empty
            val nameHandler: Function2<*, *, *>?
            if (own) {
                composer.startReplaceGroup(-1573501297)
                composer.endReplaceGroup()
                nameHandler = null
            } else {
                composer.startReplaceGroup(-1573481084)
                var rememberedName = composer.rememberedValue()
                // The name handler is created once per slot and never rebuilt, because form and
                // the two states are not checked for changes.
                if (rememberedName === empty) {
                    rememberedName = NameClickHandler(form, nameState, valueState)
                    composer.updateRememberedValue(rememberedName)
                }
                nameHandler = rememberedName as Function2<*, *, *>
                composer.endReplaceGroup()
            }
            val commentChanged = composer.changed(comment)
            var rememberedSelect = composer.rememberedValue()
            // A new select action is built whenever the comment differs from the previous
            // composition, so the action always refers to the displayed comment.
            if (commentChanged || rememberedSelect === empty) {
                rememberedSelect = CommentSelectAction(comment, visibleState)
                composer.updateRememberedValue(rememberedSelect)
            }
            CommentViewKt.CommentView(
                commentVO,
                modifier,
                false,
                false,
                nameHandler,
                rememberedSelect as () -> Unit,
                onCommentPhotoClick,
                composer,
                384,
                8,
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
