/*
 * Saves one fixed profile through the chat repository's profile repository when execute is called,
 * without using its CoroutineScope receiver.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.data.ProfileData

class VoiceMessageProfileSave(
    private val repository: ChatRepository2,
    private val profile: ProfileData
) {
    fun CoroutineScope.execute() {
        val profileRepository = repository.profileRepository
        profileRepository.saveProfile(profile)
    }
}
