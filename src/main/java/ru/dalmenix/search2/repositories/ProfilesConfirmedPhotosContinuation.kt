/*
 * Fetches the confirmed photos amount through the profiles repository, passing zero.
 */
package ru.dalmenix.search2.repositories

class ProfilesConfirmedPhotosContinuation(
    private val repository: ProfilesRepository
) {
    suspend operator fun invoke() {
        repository.fetchConfirmedPhotosAmount(0L)
    }
}
