/*
 * Delegates to loadAndApplyProfile with the view model's context, the user id, and the
 * repository's getProfileInfo passed as the loader function.
 */
package app.userprofile

import app.profile.ProfileInfoVO
import ru.dalmenix.search2.repositories.ProfilesRepository

internal suspend fun UserProfileViewModel.apiUpdateProfile(
    userId: Long,
    repository: ProfilesRepository,
): Result<ProfileInfoVO> {
    return loadAndApplyProfile(context, userId, repository::getProfileInfo)
}
