/*
 * Handles the server's answer to a status-clearing request for one user. It updates profileStore's
 * cached profile and comments, then passes the outcome to callback.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime
import app.status.DeleteStatusCallback
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostStatusCommand
import ru.dalmenix.search2.data.ProfileData

internal class StatusClearCallback(private val profileStore: ProfileStore,
                                   private val userId: Long,
                                   private val callback: DeleteStatusCallback,
                                   private val clearStatus: Boolean)
    : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        // With clearStatus set, error 6 does not fail directly. The stored status is posted again
        // and BooleanCallback reports the result, or BooleanCallback gets false at once when the
        // status is empty.
        if (clearStatus && error.hasError(6)) {
            with(profileStore) {
                val bd = BooleanCallback(this, userId, callback, error)
                val status = profileDao.getProfile(userId).profileInfo.status!!
                if (status.isEmpty()) {
                    bd.invoke(false)
                } else {
                    val command = PostStatusCommand(status)
                    client.request(this, command, BooleanResultCallback(bd))
                }
            }
            return
        }
        callback.onFailure(error)
    }

    override fun onSuccess() {
        with(profileStore) {
            profileDao.getProfile(userId).let { profile: ProfileData ->
                val status = profile.profileInfo.status!!
                // statusText keeps the text being cleared, with an empty status kept as null; the
                // profile is then blanked and saved with the current time and id 0.
                statusText = if (status.isEmpty()) null else status
                profile.profileInfo.status = ""
                profile.profileInfo.statusTime = DateTime.now()
                profile.profileInfo.statusId = 0
                profileDao.updateProfile(profile)
                statusCommentsDao.clearComments(userId)
                // Stored and pending comments are dropped, and only a MutableLiveData entry gets
                // the empty list, through postValue.
                pendingComments.remove(userId)
                (commentsLiveData[userId] as? MutableLiveData<List<Any>>)?.postValue(ArrayList())
            }
        }
        callback.onSuccess()
    }
}
