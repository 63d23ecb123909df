/*
 * Emits a Forbid permission update stamped with the clock's current time.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.CallPermissionStatus

suspend fun CallsRepository.forbidPermission() {
    events.emit(CallsRepository.PermissionUpdatedState(clock.now(), CallPermissionStatus.Forbid))
}
