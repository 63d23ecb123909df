/*
 * A flat-map step that treats each incoming value as a numeric profile id and re-emits every
 * profile from observeProfile for that id into the collector.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import ru.dalmenix.search2.data.ProfileData

class NotificationsSettingsFlatMapFunction(
    val settings: NotificationsSettings
) : suspend (FlowCollector<ProfileData>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ProfileData>, value: Any?) {
        // A value that is not a Number makes this cast throw.
        val longValue = (value as Number).toLong()
        val flow = settings.profileRepository.observeProfile(longValue)
        collector.emitAll(flow)
    }
}
