/*
 * Saves the given profile through the chat repository's profile repository; nothing else happens.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.ProfileData

class PostVoiceMessageTask(val repository: ChatRepository2, val profile: ProfileData) {
    fun run() {
        repository.profileRepository.updateProfile(profile)
    }
}
