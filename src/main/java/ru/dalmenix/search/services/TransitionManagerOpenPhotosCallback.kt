/*
 * Handles the result of a photo list request. On success it opens the details screen at the first
 * photo, for the given profile and album. If there is no data it opens nothing, and on failure it
 * shows the error screen.
 */
package ru.dalmenix.search.services

import android.app.Activity

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.client.commands.photos.GetPhotoListCommand

internal class TransitionManagerOpenPhotosCallback(
    private val cmd: GetPhotoListCommand,
    private val transitionManager: TransitionManager,
    private val activity: Activity,
    private val profileId: Long,
    private val albumId: Long
) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {
        if (cmd.hasData()) {
            transitionManager.openDetails(activity, profileId, cmd.getFirstId(), albumId, 0, null, false)
        }
    }

    override fun onFailure(error: TaborError) {
        transitionManager.openTaborError(activity, error)
    }

}
