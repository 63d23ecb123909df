/*
 * A flow of photo counts: collecting it collects the source profile flow through a
 * PhotosAmountCollector, which maps each update.
 */
package ru.dalmenix.search2.activities.userprofile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class PhotosAmountFlow(private val source: Flow<ProfileData>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PhotosAmountCollector(collector))
    }
}
