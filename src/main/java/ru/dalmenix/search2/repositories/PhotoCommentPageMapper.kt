/*
 * Only the comment text is transformed, through EmojiRepository.shortNameToUnicode, and every
 * other field is copied unchanged. Nothing in the body suspends, even though invoke is a suspend
 * function.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.dao.PhotoInfoDao

/**
 * Maps one PhotoInfoDao.Comment to the repository's Comment model.
 */
internal class PhotoCommentPageMapper : suspend (PhotoInfoDao.Comment) -> PhotoDetailsRepository.Comment {

    override suspend fun invoke(item: PhotoInfoDao.Comment): PhotoDetailsRepository.Comment {
        var text = item.text
        text = EmojiRepository.shortNameToUnicode(text)

        // Named arguments keep each value bound to the right parameter even if Comment's parameter
        // order changes.
        return PhotoDetailsRepository.Comment(
            age = item.age,
            id = item.id,
            senderProfileId = item.senderProfileId,
            putTimestamp = item.putTimestamp,
            senderName = item.senderName,
            senderAvatar = item.senderAvatar,
            text = text,
            city = item.city,
            gender = item.gender,
            onlineStatus = item.onlineStatus
        )
    }
}
