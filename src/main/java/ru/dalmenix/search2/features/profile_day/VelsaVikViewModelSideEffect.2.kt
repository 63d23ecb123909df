package ru.dalmenix.search2.features.profile_day

import callbacks.ProfileCallbackHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.commands.services.GetVelsaVikByCitiesCommand
import ru.dalmenix.search2.client.commands.services.GetVelsaVikByCountryCommand
import ru.dalmenix.search2.repositories.VelsaVikByCitiesCallback
import ru.dalmenix.search2.repositories.VelsaVikByCountryCallback
import ru.dalmenix.search2.repositories.ProfileStateHolder

/**
 * Anything thrown while requesting or waiting is returned as a failed Result instead of
 * propagating.
 */
suspend fun apiFetchInformationByCity(stateHolder: ProfileStateHolder): Result<Unit> = runCatching {
    coroutineScope {
        // Waits until the cities request answers through its callback
        suspendCancellableCoroutine { cont ->
            val callback = VelsaVikCitiesCallback(cont)
            val command = GetVelsaVikByCitiesCommand()
            // The loading flag is set before the request is sent. The coroutine stays suspended
            // until the callback resumes cont.
            stateHolder.loading.value = true
            stateHolder.client.request(stateHolder, command, VelsaVikByCitiesCallback(stateHolder, command, callback))
        }
    }
}

suspend fun apiFetchInformationByCountry(stateHolder: ProfileStateHolder): Result<Unit> = runCatching {
    coroutineScope {
        // Waits until the country request answers through its callback
        suspendCancellableCoroutine { cont ->
            val callback = ProfileCallbackHolder(cont)
            val command = GetVelsaVikByCountryCommand()
            // The loading flag is set before the request is sent. The coroutine stays suspended
            // until the callback resumes cont.
            stateHolder.loading.value = true
            stateHolder.client.request(stateHolder, command, VelsaVikByCountryCallback(stateHolder, command, callback))
        }
    }
}
