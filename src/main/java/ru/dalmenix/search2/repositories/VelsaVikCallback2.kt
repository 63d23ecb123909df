/*
 * Bridges a GetVelsaVikByCitiesCommand callback to a coroutine suspended in
 * VelsaVikContinuationHolder. Both outcomes first clear the loading flag. Failure resumes with
 * TaborErrorException. Success publishes cities and velsaVik data to state before resuming with
 * Unit, so the waiting coroutine sees the updated values.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.commands.services.GetVelsaVikByCitiesCommand
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.profile_day.VelsaVikContinuationHolder

private class VelsaVikCallback2 internal constructor(private val repository: ProfileStateHolder, private val command: GetVelsaVikByCitiesCommand, private val holder: VelsaVikContinuationHolder) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        repository.loadingState.value = false
        val continuation = holder.continuation
        // A continuation that is no longer active, such as a cancelled or already resumed one, is
        // skipped rather than resumed again.
        if (continuation.isActive)
            continuation.resumeWithException(TaborErrorException(error))
    }

    override fun onSuccess() {
        repository.loadingState.value = false
        val cities = command.cities.toList()
        // An empty city list becomes a one-item list built from the current user's stored profile
        // city id and name.
        if (cities.isEmpty()) {
            // Fall back to the city from the current user's profile
            val currentUserId = repository.authorizationRepository.currentUserId()
            val profile = repository.profilesDao.getProfile(currentUserId)
            repository.citiesState.value = listOf(IdNameData(profile.profileInfo.cityId.toInt(), profile.profileInfo.city))
        } else repository.citiesState.value = cities
        repository.velsaVikState.value = command.velsaVikData
        val continuation = holder.continuation
        if (continuation.isActive)
            continuation.resume(Unit)
    }
}
