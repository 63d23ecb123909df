package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Callback для получения [Boolean] ответа о результате запроса
 *
 * @param callback см. [BooleanCallback]
 */
internal class BooleanResultCallback(
    val callback: BooleanCallback
) : CoreTaborClient.BaseCallback() {
    /**
     * Any success, whatever the payload, reports true.
     */
    override fun onSuccess() {
        callback(true)
    }

    /**
     * The error details are dropped and only false is passed on.
     */
    override fun onFailure(error: TaborError) {
        callback(false)
    }
}
