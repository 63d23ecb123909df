/*
 * Wraps the callback-based PutVelsaVikByCitiesCommand request in a suspending call that returns a
 * Result for the city-level enabled flag.
 */
package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.commands.services.PutVelsaVikByCitiesCommand
import ru.dalmenix.search2.repositories.VelsaVikStatusCallback
import ru.dalmenix.search2.repositories.ProfileStateHolder

suspend fun ProfileStateHolder.apiSetEnabledByCity(enabled: Boolean): Result<Unit> = runCatching {
    coroutineScope {
        // The coroutine stays suspended until the continuation handed to SetEnabledByCityListener
        // is resumed, and runCatching turns any throwable, cancellation included, into
        // Result.failure.
        suspendCancellableCoroutine<Unit> { continuation ->
            val request = PutVelsaVikByCitiesCommand(enabled)
            loading.l(true)
            client.request(
                this@apiSetEnabledByCity,
                request,
                VelsaVikStatusCallback(this@apiSetEnabledByCity, enabled, SetEnabledByCityListener(continuation))
            )
        }
    }
}
