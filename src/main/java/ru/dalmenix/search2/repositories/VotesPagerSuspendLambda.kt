/*
 * Maps a stored vote record to the repository's vote model by copying all eleven of its fields in
 * the same order, page and position included; nothing is computed or checked.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.dao.PhotoInfoDao

class VotesPagerSuspendLambda {
    suspend operator fun invoke(value: PhotoInfoDao.Vote): PhotoDetailsRepository.Vote {
        return PhotoDetailsRepository.Vote(
            value.page,
            value.position,
            value.voterProfileId,
            value.voterName,
            value.voterAvatar,
            value.rating,
            value.putTimestamp,
            value.age,
            value.city,
            value.onlineStatus,
            value.gender
        )
    }
}
