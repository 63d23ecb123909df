/*
 * Forwards a client request's success or failure to an optional action listener; when the listener
 * is null, both outcomes are ignored.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class DelegatingCallback(
    val listener: ActionsRepository.ActionCallback?
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        listener?.onFailure(error)
    }

    override fun onSuccess() {
        listener?.onSuccess()
    }
}
