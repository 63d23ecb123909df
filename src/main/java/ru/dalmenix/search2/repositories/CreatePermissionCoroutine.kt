/*
 * Emits two permission updates in a fixed order: Created for the target profile, then Wait for the
 * current profile id taken from clock.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.CallPermissionStatus

internal suspend fun CallsRepository.createPermission(targetProfileId: Long) {
    events.emit(
        CallsRepository.PermissionUpdatedState(
            targetProfileId = targetProfileId,
            status = CallPermissionStatus.Created
        )
    )
    val currentProfileId = clock.getCurrentProfileId()
    events.emit(
        CallsRepository.PermissionUpdatedState(
            targetProfileId = currentProfileId,
            status = CallPermissionStatus.Wait
        )
    )
}
