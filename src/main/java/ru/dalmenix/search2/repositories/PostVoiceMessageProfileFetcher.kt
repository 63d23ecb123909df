/*
 * Delegates to profileRepository.loadProfile for the given profile id.
 */
package ru.dalmenix.search2.repositories

suspend fun ChatRepository2.postVoiceMessageProfileFetcher(profileId: Long) =
    profileRepository.loadProfile(profileId)
