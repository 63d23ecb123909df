/*
 * Wraps the callback-based PutVelsaVikByCountryCommand request in a suspending call that returns a
 * Result for the country-level enabled flag.
 */
package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.client.commands.services.PutVelsaVikByCountryCommand
import ru.dalmenix.search2.repositories.VelsaVikStatusCallback2
import ru.dalmenix.search2.repositories.ProfileStateHolder

suspend fun ProfileStateHolder.apiSetEnabledByCountry(enabled: Boolean): Result<Unit> = runCatching {
    coroutineScope {
        // The coroutine stays suspended until the continuation handed to
        // SetEnabledByCountryListener is resumed, and runCatching turns any throwable,
        // cancellation included, into Result.failure.
        suspendCancellableCoroutine<Unit> { continuation ->
            val request = PutVelsaVikByCountryCommand(enabled)
            loading.l(true)
            client.request(
                this@apiSetEnabledByCountry,
                request,
                VelsaVikStatusCallback2(this@apiSetEnabledByCountry, enabled, SetEnabledByCountryListener(continuation))
            )
        }
    }
}
