package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.suspendCancellableCoroutine
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetOfferHeartPossibilityCommand
import ru.dalmenix.search2.dao.ProfileDao

/**
 * Репозиторий для сердечек
 */
class OfferHeartRepository(
    val client: CoreTaborClient,
    internal val database: ProfileDao,
    internal val profileRepository: AuthorizationRepository,
) {
    val heartPossible = MutableLiveData<Boolean>()

    /** Whether a heart request of the screens is running. */
    val isLoading = MutableLiveData<Boolean>()

    /** The same flag as [isLoading], under the name the heart offer screen uses. */
    val loadingLiveData: MutableLiveData<Boolean>
        get() = isLoading

    /** What the profile screen does when the owner taps the heart. */
    sealed interface HeartPossibilityResult {
        /** A heart may be offered. */
        data object SuccessResult : HeartPossibilityResult

        /** The server explains why not. */
        data class HeartPossibilityMessage(val message: String) : HeartPossibilityResult

        // Нет фото
        data object ForbiddenResult : HeartPossibilityResult

        /** An offer is already waiting for an answer. */
        data object UnavailableResult : HeartPossibilityResult
    }

    interface HeartPossibilityCallback {
        fun onError(error: TaborError)

        fun onHeartPossibilityReceived(
            selfProfileId: Long,
            date: DateTime?,
            possible: Boolean?
        )
    }

    /**
     * Suspends until the callback resumes the continuation. Call this on the main thread, because
     * heartPossible is written through value.
     */
    suspend fun checkHeartPossibility(
        profileId: Long,
    ): HeartPossibilityResult = suspendCancellableCoroutine { waiter ->
        // Set to true before the server answers, so observers see a possible heart while the
        // request is pending.
        heartPossible.value = true
        val command = GetOfferHeartPossibilityCommand(profileId)
        val callback = OfferHeartPossibilityCallback(this, waiter, command)
        client.request(this, command, callback)
    }
}

/** The screens of the heart offers name the repository by what it holds. */
typealias HeartsRepository = OfferHeartRepository
