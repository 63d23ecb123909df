/*
 * Finishes a status change for the holder's VelsaVik item and resumes a suspended caller stored in
 * the cache holder. Both outcomes clear the loading flag first. On success the pending item's
 * status is also set from inProgress; on failure the caller is resumed with a TaborErrorException.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.resume
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.VelsaVikData
import ru.dalmenix.search2.data.VelsaVikStatus
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.features.profile_day.CacheHolderS

class VelsaVikStatusCallback2(
    private val owner: ProfileStateHolder,
    private val inProgress: Boolean,
    private val cache: CacheHolderS
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        owner.loading.setValue(false)
        val continuation = cache.cache
        // isActive is false once the continuation is cancelled or completed, so resuming is
        // skipped then.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(TaborErrorException(error)))
        }
    }

    override fun onSuccess() {
        owner.loading.setValue(false)
        val data: VelsaVikData? = owner.velsaVikNext.value
        if (data != null) {
            data.status = if (inProgress) VelsaVikStatus.Progress else VelsaVikStatus.Paused
            owner.velsaVikNext.setValue(data)
        }
        val continuation = cache.cache
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
