/*
 * Emits an Allow PermissionUpdatedState on events, timestamped by clock.now().
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.CallPermissionStatus

internal suspend fun CallsRepository.allowPermissionEmission() {
    events.emit(CallsRepository.PermissionUpdatedState(clock.now(), CallPermissionStatus.Allow))
}
