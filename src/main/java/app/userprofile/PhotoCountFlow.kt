package app.userprofile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhotoCountFlow(private val flow: ProfileFlow): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(PhotoCountMapper(collector))
    }
}
