package ru.dalmenix.search2.data

import ru.dalmenix.search2.data.enums.AgeGroup

/**
 * The owner's profile-of-the-day service: its state, how many shows were bought and are left,
 * the greeting shown with the profile, the age group it is shown to and the age group the server
 * recommends. Everything is open to change, as the status callbacks update it in place.
 */
class VelsaVikData {
    var status: VelsaVikStatus = VelsaVikStatus.Unknown
    var currentCount: Int = 0
    var currentCountRemains: Int = 0
    var greeting: String = ""
    var ageGroup: AgeGroup = AgeGroup.G_UNKNOWN
    var ageGroupRecommended: AgeGroup = AgeGroup.G_UNKNOWN
}
