package ru.dalmenix.search2.repositories

import androidx.paging.PagingSource
import ru.dalmenix.search2.dao.PhotoInfoDao

/**
 * Makes a fresh source of the stored votes of a photo each time the pager asks (a source is
 * spent once invalidated). It takes the same two ids, in the same order, as
 * PhotoDetailsRepository.VotesRemoteMediator, so it reads the rows that mediator stores.
 */
class VotesPagingSourceFactory(
    private val repository: PhotoDetailsRepository,
    private val photoId: Long,
    private val albumId: Long
) : () -> PagingSource<Int, PhotoInfoDao.Vote> {

    override fun invoke(): PagingSource<Int, PhotoInfoDao.Vote> =
        PhotoInfoDao.PhotoVotesDataSource(repository.database.database, photoId, albumId)
}
