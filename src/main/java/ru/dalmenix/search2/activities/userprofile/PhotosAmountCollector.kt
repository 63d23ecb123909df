/*
 * Turns each profile update into its photo count and hands that number on to the wrapped
 * collector.
 */
package ru.dalmenix.search2.activities.userprofile

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData

class PhotosAmountCollector(private val collector: FlowCollector<Int>) : FlowCollector<ProfileData> {

    override suspend fun emit(value: ProfileData) {
        collector.emit(value.profileInfo.photosAvailableCount)
    }

}
