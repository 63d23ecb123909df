/*
 * Forwards each received ProfileData downstream as a pair of profileInfo's vip flag and
 * photosCount, with both values null when profileInfo is null.
 */
package ru.dalmenix.search2.core_ui.components.symp

import a4.h

import ru.dalmenix.search2.data.ProfileData

internal class ProfilePlateViewContentCollector(
    private val thisUnsafeFlow: h<Pair<Boolean?, Int?>>,
) : h<ProfileData> {
    override suspend fun emit(value: ProfileData) {
        val profileData = value
        thisUnsafeFlow.emit(Pair(profileData.profileInfo?.vip, profileData.profileInfo?.photosCount))
    }
}
