/*
 * Request callback whose success and failure handlers both do nothing, so a request sent with it
 * has no visible outcome.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class EmptyCallback : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        // do nothing
    }

    override fun onFailure(error: TaborError?) {
        // do nothing
    }
}
