/*
 * Renders the comment count label for photoState: when the composer requires it, CommentCountLabel
 * gets commentsCount and commentBlocked; otherwise the group is skipped.
 */
package photoviewer3

import androidx.compose.runtime.Composer

import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

class PhotoItemContent(
    @JvmField val photoState: PhotoDetails
) : kotlin.jvm.functions.Function3<k0.e_2, Composer, Int, Unit> {

    override fun invoke(
        scope: k0.e_2,
        composer: Composer,
        changed: Int
    ) {
        // Runs unless changed masked with 0x11 equals 16, that is, 0x10 set and 0x1 clear.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val photo = photoState
            components.CommentCountLabelKt.CommentCountLabel(
                photo.commentsCount,
                384,
                null,
                composer,
                photo.commentBlocked
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
