/*
 * Handles the reply after an existing status has been changed. On success it writes the new text
 * into the local profile and saves it, leaving stored comments untouched, then tells the listener.
 * On failure it passes the error on.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData

internal class PutStatusCallback(
    private val data: ProfileData,
    private val text: String,
    private val repository: StatusCommentsRepository,
    private val listener: StatusCommentsRepository.StatusListener
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        data.profileInfo.status = text
        repository.profileDao.updateProfile(data)
        listener.onSuccess()
    }

    override fun onFailure(error: TaborError) {
        listener.onFailure(error)
    }
}
