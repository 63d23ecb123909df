/*
 * Converts a repository comment into the CommentVO shown by the viewer, copying most fields one to
 * one.
 */
package app.photoviewer

import app.vo.CommentVO
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

fun PhotoDetailsRepository.Comment.toPhotoItem(): CommentVO {
    return CommentVO(
        id = id,
        profileId = senderProfileId,
        putTimestamp = putTimestamp,
        name = senderName,
        age = age,
        city = city,
        avatarUrl = Avatar(senderAvatar).takeUnless { it.isEmpty }?.toSmall(),
        text = text.orEmpty(),
        gender = gender,
        onlineStatus = onlineStatus
    )
}
