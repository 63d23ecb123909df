/*
 * Builds a UserProfileViewModel for a fixed user id, taking the Application from the creation
 * extras; the !! throws if APPLICATION_KEY is absent.
 */
package app.userprofile

import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.CreationExtras

class UserProfileViewModelFactory(
    private val userId: Long
) : (CreationExtras) -> UserProfileViewModel {
    override fun invoke(extras: CreationExtras): UserProfileViewModel {
        val app = extras[APPLICATION_KEY]!!
        return UserProfileViewModel(app, userId)
    }
}
