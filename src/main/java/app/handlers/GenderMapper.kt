/*
 * Collector adapter that passes only the gender of each incoming profile on to the downstream
 * collector.
 */
package app.handlers

import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender

class GenderMapper(
    private val downstream: FlowCollector<Gender>
) : FlowCollector<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        downstream.emit(value.profileInfo.gender)
    }
}
