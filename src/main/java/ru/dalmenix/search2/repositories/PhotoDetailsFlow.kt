/*
 * Turns a flow of photo info rows into a flow of photo details. Collecting it collects the
 * upstream through an emitter, which maps each row field by field and forwards the result. The
 * flow is cold: it does no work until collected, and each collect starts a fresh upstream
 * collection.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate
import ru.dalmenix.search2.dao.PhotoInfoDao
import ru.dalmenix.search2.data.enums.PhotoStatus

class PhotoDetailsFlow(
    val upstream: Flow<PhotoInfoDao.PhotoInfoRow?>
) : Flow<PhotoDetailsRepository.PhotoDetails?> {
    override suspend fun collect(collector: FlowCollector<PhotoDetailsRepository.PhotoDetails?>) {
        // Each collector gets its own emitter, so no state is shared between collections.
        upstream.collect(PhotoDetailsEmitter(collector))
    }

    class PhotoDetailsEmitter(
        private val collector: FlowCollector<PhotoDetailsRepository.PhotoDetails?>
    ) : FlowCollector<PhotoInfoDao.PhotoInfoRow?> {
        override suspend fun emit(value: PhotoInfoDao.PhotoInfoRow?) {
            val result = value?.let {
                val status: PhotoStatus = it.status
                PhotoDetailsRepository.PhotoDetails(
                    profileId = it.profileId,
                    photoId = it.photoId,
                    albumId = it.albumId,
                    url = it.url,
                    title = it.title,
                    rating = it.rating,
                    isLiked = it.isLiked,
                    isWowed = it.isWowed,
                    likeCount = it.likeCount,
                    wowCount = it.wowCount,
                    votesCount = it.votesCount,
                    commentsCount = it.commentsCount,
                    // a non-positive timestamp means no date
                    putDate = it.putDate.takeIf { date -> date > 0 }?.let { date -> LocalDate(date) },
                    isPrimary = it.isPrimary,
                    isCommentsBlocked = it.commentBlocked,
                    status = status
                )
            }
            // A null row is forwarded as null details rather than skipped, so consumers also see a
            // missing photo.
            collector.emit(result)
        }
    }
}
