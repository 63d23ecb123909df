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
    private val client: CoreTaborClient,
    private val database: ProfileDao,
    private val profileRepository: AuthorizationRepository,
) {
    val heartPossible = MutableLiveData<Boolean>()

    sealed interface OfferHeartState {
        data object Offer : OfferHeartState

        data class Hint(val message: String) : OfferHeartState

        // Нет фото
        data object NoPhotos : OfferHeartState

        data object Waited : OfferHeartState
    }

    interface HeartPossibilityCallback {
        fun onError(error: TaborError)

        fun onHeartPossibilityReceived(
            selfProfileId: Long,
            date: DateTime,
            possible: Boolean?
        )
    }

    /**
     * Suspends until the waiter resumes the continuation. Call this on the main thread, because
     * heartPossible is written through value.
     */
    suspend fun checkHeartPossibility(
        profileId: Long,
    ): Unit = suspendCancellableCoroutine {
        val waiter = OfferHeartWaiter(it)
        // Set to true before the server answers, so observers see a possible heart while the
        // request is pending.
        heartPossible.value = true
        val command = GetOfferHeartPossibilityCommand(profileId)
        val callback = OfferHeartPossibilityCallback(this, waiter, command)
        client.request(this, command, callback)
    }
}
