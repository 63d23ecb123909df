package ru.dalmenix.search2.common

import androidx.lifecycle.ViewModel
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * The signed-in owner's profile for the screens that follow it (VIP, top and refill plans). The
 * owner is the user signed in when the view model is created.
 */
class CommonProfileViewModel : ViewModel() {
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val authRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * Emits the owner's profile and again on each stored change of it.
     */
    val ownerEmailStateFlow: Flow<ProfileData> = profilesRepository.observeProfile(authRepository.currentUserId)

    /**
     * The same profile stream, for collectors that take a nullable profile.
     */
    val ownerEmailFlow: Flow<ProfileData?> = ownerEmailStateFlow
}
