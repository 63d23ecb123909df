/*
 * Saves the profile from each pair and drops the paired Int.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.ProfileData

suspend fun PinnedDialogsRepository.saveProfiles(profiles: List<Pair<ProfileData, Int>>) {
    dialogDao.saveProfiles(profiles.map { it.first })
}
