package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.support.b_2
import y6.b3_2

/**
 * Each page from source is passed through b_2.b with PhotoCommentPageMapper before reaching the
 * collector, and each collect restarts source.
 */
class PhotoCommentsPager(
    private val source: Flow<b3_2<PhotoDetailsRepository.Comment>>,
) : Flow<b3_2<PhotoDetailsRepository.Comment>> {
    override suspend fun collect(collector: FlowCollector<b3_2<PhotoDetailsRepository.Comment>>) {
        source.collect(PhotoCommentsCollector(collector))
    }

    class PhotoCommentsCollector(
        private val target: FlowCollector<b3_2<PhotoDetailsRepository.Comment>>,
    ) : FlowCollector<b3_2<PhotoDetailsRepository.Comment>> {
        override suspend fun emit(value: b3_2<PhotoDetailsRepository.Comment>) {
            target.emit(b_2.b(value, PhotoCommentPageMapper))
        }
    }
}
