/*
 * Adapts PricingRepository.PricesCallback to a coroutine. Loaded prices resume the continuation
 * with Unit and drop the PricesData. An error resumes it by throwing a TaborErrorException that
 * wraps the TaborError.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.TaborErrorException

internal class PricesResultCallback(
    val continuation: Continuation<Unit>
) : PricingRepository.PricesCallback {
    override fun onPricesLoaded(data: PricesData) = continuation.resume(Unit)

    override fun onError(error: TaborError) =
        continuation.resumeWithException(TaborErrorException(error))
}
