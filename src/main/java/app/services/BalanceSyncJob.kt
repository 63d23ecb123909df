/*
 * Keeps a Compose balance state in step with the current user's profile. run suspends while it
 * collects that profile's flow and writes each newer balance into the state, so it returns only
 * when the flow completes or the coroutine is cancelled.
 */
package app.services

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import org.quanotro.utils.ServiceLocator
class BalanceSyncJob(
    private val balanceState: MutableState<Int?>,
) {
    suspend fun run() {
        val profilesRepo = ServiceLocator.getService(ProfilesRepository::class.java)
        val authRepo = ServiceLocator.getService(AuthorizationRepository::class.java)
        // The user id is read once, so the job keeps following that user even if the current user
        // changes.
        val userId = authRepo.currentUserId

        profilesRepo.observeProfile(userId).collectLatest { profile ->
            val newBalance = profile.profileInfo.balance
            if (balanceState.value == null || balanceState.value != newBalance) {
                balanceState.value = newBalance
            }
        }
    }
}
