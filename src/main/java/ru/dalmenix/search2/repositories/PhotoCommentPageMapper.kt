@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import ru.dalmenix.search2.dao.PhotoInfoDao

/**
 * Maps one PhotoInfoDao.Comment to the repository's Comment model. Each call works on a fresh
 * instance that holds its own item.
 */
internal class PhotoCommentPageMapper(
    p0: Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(
    2, p0
), Function2<PhotoInfoDao.Comment, kotlin.coroutines.Continuation<kotlin.Unit>, Any?> {
    var item: Any? = null

    override fun create(comment: Any?, any: Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        // create copies the comment into a new instance, so this mapper object can be reused for
        // any number of items.
        val obj = PhotoCommentPageMapper(any as kotlin.coroutines.Continuation<Any?>)
        obj.item = comment
        return obj
    }

    override fun invoke(comment: PhotoInfoDao.Comment, any: Continuation<Unit>): Any? {
        return (create(comment, any) as PhotoCommentPageMapper).invokeSuspend(Result.success(kotlin.Unit))
    }

    override fun invokeSuspend(anyObj: Result<Any?>): Any? {
        val item = item as PhotoInfoDao.Comment
        // A failure handed in is rethrown before any mapping happens.
        anyObj.getOrThrow()
        var text = item.text
        // Emoji short names in the text become Unicode characters before the text reaches the
        // model.
        text = EmojiRepository.shortNameToUnicode(text)

        return PhotoDetailsRepository.Comment(
            age = item.age,
            commentId = item.id,
            senderId = item.senderProfileId,
            senderPutTime = item.putTimestamp,
            senderName = item.senderName,
            senderAvatarUrl = item.senderAvatar,
            senderText = text,
            senderCity = item.city,
            senderGender = item.gender,
            senderOnline = item.onlineStatus
        )
    }
}
