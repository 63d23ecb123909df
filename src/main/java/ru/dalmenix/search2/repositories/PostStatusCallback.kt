/*
 * Handles the reply after a new status has been posted. It saves the text into the local profile,
 * drops every stored and pending comment of that profile, empties its observed comment list and
 * forces a fresh fetch of page 0 before telling the listener.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.StatusCommentData
import ru.dalmenix.search2.data.ProfileData

internal class PostStatusCallback(
    private val data: ProfileData,
    private val text: String,
    private val repository: StatusCommentsRepository,
    private val profileId: Long,
    private val listener: StatusCommentsRepository.StatusListener
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        data.profileInfo.status = text
        repository.profileDao.updateProfile(data)
        // The old comments are removed from both the database and pendingComments, so nothing from
        // an earlier status survives locally.
        repository.statusCommentsDao.deleteByParentProfileId(profileId)
        repository.pendingComments.remove(profileId)

        (repository.commentsLiveData[profileId] as? MutableLiveData<List<StatusCommentData>>)?.value = arrayListOf()
        // force is true, so the one-minute throttle in fetchStatusComments cannot skip this
        // reload.
        repository.fetchStatusComments(0, profileId, true)
        listener.onSuccess()
    }

    override fun onFailure(error: TaborError) {
        listener.onFailure(error)
    }
}
