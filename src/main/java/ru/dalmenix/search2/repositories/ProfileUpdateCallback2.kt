package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * On either outcome the listener is told first, then the owner's loading flag is cleared.
 */
class ProfileUpdateCallback2(
    private val listener: FeedsRepository.UpdatePostCallback,
    private val owner: FeedsRepository,
): CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        listener.onError(error)
        owner.isLoading.value = false
    }

    override fun onSuccess() {
        listener.onSuccess()
        owner.isLoading.value = false
    }
}
