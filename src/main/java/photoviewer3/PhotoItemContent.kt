package photoviewer3

import ru.dalmenix.search2.repositories.PhotoDetailsRepository.PhotoDetails

class PhotoItemContent(
    @JvmField val photoState: PhotoDetails
) : en.o_2<k0.e_2, p1.o_2, Int, Unit> {

    override fun invoke(
        scope: k0.e_2,
        composer: p1.o_2,
        changed: Int
    ) {
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            // photoState is fixed at construction; only its commentsCount and commentBlocked reach
            // the label, together with the flag value 384.
            val photo = photoState
            components.CommentCountLabelKt.CommentCountLabel(
                photo.commentsCount,
                384,
                null,
                composer,
                photo.commentBlocked
            )
        } else {
            composer.P()
        }
    }
}
