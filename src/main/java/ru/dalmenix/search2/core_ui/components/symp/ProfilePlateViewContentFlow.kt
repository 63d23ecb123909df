package ru.dalmenix.search2.core_ui.components.symp

import a4.g
import a4.h

import kotlin.Pair

import ru.dalmenix.search2.data.ProfileData

// Maps every emitted profile to its VIP flag and photo count.
internal fun g<ProfileData>.profilePhotosInfo(): g<Pair<Boolean?, Int?>> {
    val upstream = this
    // Cold flow: each collect starts a fresh upstream collection and maps every value as it
    // arrives, caching nothing.
    return object : g<Pair<Boolean?, Int?>> {
        override suspend fun collect(collector: h<Pair<Boolean?, Int?>>) {
            upstream.collect(ProfilePlateViewContentCollector(collector))
        }
    }
}
