package ru.dalmenix.search2.repositories

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.dao.PhotoInfoDao

internal class VotesPagerCollector(
    private val upstream: FlowCollector<PagingData<PhotoDetailsRepository.Vote>>
) : FlowCollector<PagingData<PhotoInfoDao.Vote>> {
    // Turns each stored vote of the page snapshot into the screen's vote and passes it on
    override suspend fun emit(value: PagingData<PhotoInfoDao.Vote>) {
        val toVote = VotesPagerSuspendLambda()
        upstream.emit(value.map { toVote(it) })
    }
}
