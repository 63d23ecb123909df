/*
 * Applies one loaded page of status comments for a profile. On success it writes the command's
 * status to the owner profile and refreshes each commenter's stored profile. For page 0 it also
 * puts first any pending comments the server has not yet returned. It then replaces that page's
 * rows in the status_comments table, merges the page into the profile's comments LiveData and
 * stores the total count. Both paths set the profile's loading state to false and pass the outcome
 * to the optional callback.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.StatusCommentsCommand
import ru.dalmenix.search2.dao.StatusCommentData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CounterType

class StatusCommentsCallback(
    private val repository: StatusCommentsRepository,
    private val profileId: Long,
    private val profile: ProfileData,
    private val command: StatusCommentsCommand,
    private val page: Int,
    private val callback: ((Boolean) -> Any?)?,
    private val key: String,
) : CoreTaborClient.BaseCallback() {

    /**
     * On failure the throttler entry for key is removed, loading is set to false and the callback
     * receives false.
     */
    override fun onFailure(error: TaborError) {
        repository.throttler.value.remove(key)
        val liveData = repository.loadingStates[profileId]
        liveData?.setValue(false)
        callback?.invoke(false)
    }

    override fun onSuccess() {
        val liveData = repository.loadingStates[profileId]
        liveData?.setValue(false)

        val profiles = mutableListOf<ProfileData>()
        val statusComments = mutableListOf<StatusCommentData>()

        // The status id and time from the command are written to the owner profile and saved
        // before any comments are handled.
        profile.profileInfo.statusId = command.statusId
        profile.profileInfo.statusTime = command.statusDateTime
        repository.profileDao.updateProfile(profile)

        for (comment in command.statusComments) {
            // Each commenter's stored profile is loaded and overwritten with the fields carried by
            // the comment. All of these profiles are saved in one updateProfiles call after the
            // loop.
            val commentProfile = repository.profileDao.getProfile(comment.profileId).apply {
                profileInfo.name = comment.userName
                profileInfo.avatar = comment.avatar
                profileInfo.age = comment.age
                profileInfo.country = comment.country
                profileInfo.city = comment.city
                profileInfo.onlineStatus = comment.onlineStatus
                profileInfo.gender = comment.gender
            }
            profiles.add(commentProfile)
            statusComments.add(
                StatusCommentData(
                    page,
                    comment.position,
                    commentProfile,
                    comment.id,
                    comment.putDate,
                    comment.text,
                )
            )
        }

        // Only page 0 merges comments still held in pendingComments for this profile.
        if (page == 0) {
            run {
                val comments = repository.pendingComments[profileId] ?: return@run

                val existingCommentIds = statusComments.map(StatusCommentData::id).toSet()
                val minPutDate = DateTime.now().minusMinutes(2)
                // A pending comment is dropped once the server returns its id or once it is more
                // than two minutes old. For example, a comment posted three minutes ago is removed
                // even if the response lacks it.
                comments.removeAll { pending ->
                    pending.id in existingCommentIds || pending.putDate.isBefore(minPutDate)
                }
                if (comments.isEmpty()) {
                    // An emptied list removes the profile's entry from pendingComments, and
                    // nothing is added.
                    repository.pendingComments.remove(profileId)
                    return@run
                }

                // Pending comments go first, with negative positions
                for ((position, comment) in comments.withIndex()) {
                    // With three pending comments, indexes 0, 1 and 2 are inserted at the front
                    // with positions -3, -2 and -1, all on page 0.
                    statusComments.add(
                        position,
                        StatusCommentData(
                            0,
                            position - comments.size,
                            comment.profileData,
                            comment.id,
                            comment.putDate,
                            comment.text,
                        )
                    )
                }
            }
        }

        repository.profileDao.updateProfiles(profiles)

        val statusCommentsDao = repository.statusCommentsDao
        // The delete and the inserts run in one transaction while holding a lock on the database
        // object. The rows are committed only when setTransactionSuccessful is reached.
        synchronized(statusCommentsDao.database) {
            val db = statusCommentsDao.database.openWritable()
            db.beginTransaction()
            // The page's old rows are removed first, so comments no longer returned for this
            // profile and page do not remain.
            db.execSQL(
                "DELETE FROM status_comments WHERE parent_profile_id = ? AND page = ?",
                arrayOf(profileId.toString(), page.toString())
            )
            for (comment in statusComments) {
                // put_date is stored as epoch milliseconds, and INSERT OR REPLACE overwrites any
                // row that has the same key.
                db.execSQL(
                    "\n                        INSERT OR REPLACE\n                          INTO status_comments(parent_profile_id, page, position, profile_id, id, put_date, text)\n                        VALUES (?, ?, ?, ?, ?, ?, ?)\n                    ",
                    arrayOf<Any?>(
                        profileId,
                        comment.page,
                        comment.position,
                        comment.profileData.id,
                        comment.id,
                        comment.putDate.millis,
                        comment.text,
                    )
                )
            }
            db.setTransactionSuccessful()
            db.endTransaction()
        }

        // The in-memory list is updated only if a MutableLiveData exists for this profile. A new
        // list is built in which this page's entries are swapped for the fresh ones, while other
        // pages are kept.
        with(repository.commentsLiveData[profileId] as? MutableLiveData<List<StatusCommentData>>) {
            this ?: return@with
            value = ArrayList<StatusCommentData>((value as? MutableList<StatusCommentData>) ?: ArrayList())
                .apply {
                    removeAll { it.page == page }
                    addAll(statusComments)
                    // Newest first, as a comment posted here goes on top.
                    sortByDescending { it.putDate }
                }
        }

        // The command's total count is stored before the callback receives true.
        repository.counterDao.setCounter(CounterType.StatusCommentsCount, command.count)
        callback?.invoke(true)
    }
}
