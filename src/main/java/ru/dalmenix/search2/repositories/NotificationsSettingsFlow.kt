/*
 * Wraps a ProfileData flow so that collectors get every profile except the one whose id equals
 * notificationsSettings.profileId. collect forwards to the upstream flow through a collector that
 * drops that profile and rereads profileId for each value. With profileId 7, ids 3, 7 and 9 arrive
 * as 3 and 9.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search2.data.ProfileData

internal class NotificationsSettingsFlow(
    private val flow: Flow<ProfileData>,
    private val notificationsSettings: NotificationsSettings
) : Flow<ProfileData> {
    override suspend fun collect(collector: FlowCollector<ProfileData>) {
        flow.collect(FilteredNotificationsFlowCollector(collector, notificationsSettings))
    }

    private class FilteredNotificationsFlowCollector(
        private val flowCollector: FlowCollector<ProfileData>,
        private val notificationsSettings: NotificationsSettings
    ) : FlowCollector<ProfileData> {
        override suspend fun emit(value: ProfileData) {
            if (value.id != notificationsSettings.profileId) {
                flowCollector.emit(value)
            }
        }
    }
}
