package ru.dalmenix.search2.repositories

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.dao.PhotoInfoDao

/**
 * Each page from source is passed through PagingData.map with PhotoCommentPageMapper before reaching
 * the collector, and each collect restarts source.
 */
class PhotoCommentsPager(
    private val source: Flow<PagingData<PhotoInfoDao.Comment>>,
) : Flow<PagingData<PhotoDetailsRepository.Comment>> {
    override suspend fun collect(collector: FlowCollector<PagingData<PhotoDetailsRepository.Comment>>) {
        source.collect(PhotoCommentsCollector(collector))
    }

    class PhotoCommentsCollector(
        private val target: FlowCollector<PagingData<PhotoDetailsRepository.Comment>>,
    ) : FlowCollector<PagingData<PhotoInfoDao.Comment>> {
        override suspend fun emit(value: PagingData<PhotoInfoDao.Comment>) {
            target.emit(value.map(PhotoCommentPageMapper()))
        }
    }
}
