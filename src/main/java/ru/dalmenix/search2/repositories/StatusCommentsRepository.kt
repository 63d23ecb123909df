/*
 * Keeps the comments on profile statuses. It posts or changes a status, fetches comment pages with
 * a per-key time throttle, and exposes one LiveData per profile. A newly posted comment is
 * inserted at the top of page 0 in three places: the database table, the pendingComments map and
 * the profile's LiveData. The callbacks reach back into this class's public DAOs and maps.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.dialogs.FaqUpdateHandler
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostStatusCommand
import ru.dalmenix.search2.commands.PostStatusCommentCommand
import ru.dalmenix.search2.commands.PutStatusCommand
import ru.dalmenix.search2.client.commands.StatusCommentsCommand
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dao.StatusCommentData
import ru.dalmenix.search2.dao.StatusCommentsRemover
import ru.dalmenix.search2.data.enums.CounterType
import app.links.TimeTrackerStore

class StatusCommentsRepository(
    timeTrackerStore: TimeTrackerStore,
    val client: CoreTaborClient,
    val profileDao: ProfileDao,
    val statusCommentsDao: StatusCommentsRemover,
    val counterDao: CounterRepository
) {
    companion object {
        /**
         * Runs after a comment has been sent. It returns false and changes nothing when the reply
         * carries id 0. Otherwise it stores the comment first on page 0, updates the in-memory
         * copies, adds one to the comment counter and returns true.
         */
        fun addStatusComment(
            repository: StatusCommentsRepository,
            parentProfileId: Long,
            profileId: Long,
            command: PostStatusCommentCommand
        ): Boolean {
            if (command.id == 0L) return false
            val profileData = repository.profileDao.getProfile(profileId)
            val id = command.id
            val putDate = DateTime.now()
            val text = command.message
            val comment = StatusCommentData(
                0, 0, profileData, id, putDate, text
            )
            val dao = repository.statusCommentsDao
            // Holding the database's lock keeps other writers out while page 0 is renumbered.
            synchronized(dao.database) {
                // The three statements run in one transaction, so the renumbering and the insert
                // are committed together.
                val db = dao.database.openWritable()
                db.beginTransaction()
                // Shift the first page down by one position to make room for the new comment on top
                db.execSQL(
                    "UPDATE status_comments SET position = position + 1001 WHERE page = ? AND position >= ? AND parent_profile_id = ?",
                    arrayOf(0L, 0L, parentProfileId)
                )
                // Together with the statement above, this gives every row a net shift of one.
                // Positions 0, 1 and 2 become 1001, 1002 and 1003, then 1, 2 and 3. Moving every
                // row past the old range first keeps an intermediate row from landing on a
                // position that another row of the page still holds.
                db.execSQL(
                    "UPDATE status_comments SET position = position - 1000 WHERE page = ? AND position >= ? AND parent_profile_id = ?",
                    arrayOf(0L, 1001L, parentProfileId)
                )
                // Position 0 on page 0 is free after the shift. If a row with the same key already
                // exists, REPLACE overwrites it.
                db.execSQL(
                    "\n                    INSERT OR REPLACE\n                      INTO status_comments(parent_profile_id, page, position, profile_id, id, put_date, text)\n                    VALUES (?, ?, ?, ?, ?, ?, ?)\n                ",
                    arrayOf<Any?>(parentProfileId, 0, 0, profileData.id, id, putDate.millis, text)
                )
                db.setTransactionSuccessful()
                db.endTransaction()
            }
            // The new comment goes to the front of the pending list, creating that list on first
            // use.
            val localComments = repository.pendingComments.getOrPut(parentProfileId) { arrayListOf() }
            localComments.add(0, comment)
            (repository.commentsLiveData[parentProfileId] as? MutableLiveData<List<StatusCommentData>>)?.let {
                // This step is skipped when no MutableLiveData was registered for the parent, for
                // example when getCommentsLiveData was never called for it.
                val value = (it.value as? MutableList<StatusCommentData>) ?: arrayListOf()
                val others = value.toMutableList()
                val listForTop = others.filter { comment -> comment.page == 0 }
                // Rebuilds the page 0 entries one position lower and puts the new comment first.
                // Entries from other pages keep their order. For example, A at 0 and B at 1 on
                // page 0, followed by C on page 1, become new at 0, A at 1, B at 2, then C.
                val topList = listForTop
                    .map { observable ->
                        val position = observable.position + 1
                        StatusCommentData(
                            0,
                            position,
                            observable.profileData,
                            observable.id,
                            observable.putDate,
                            observable.text
                        )
                    }.toMutableList()
                topList.add(0, comment)

                others.removeAll { it.page == 0 }
                it.value = topList + others
            }
            repository.counterDao.addCounter(CounterType.StatusCommentsCount, 1)
            return true
        }
    }

    /**
     * The throttle group is created on first use, under the class's simple name.
     */
    internal val throttler = lazy { timeTrackerStore.createGroup(StatusCommentsRepository::class.java.simpleName) }
    var statusText: String? = null
    val loadingStates = mutableMapOf<Long, MutableLiveData<Boolean>>()
    val commentsLiveData = mutableMapOf<Long, LiveData<List<StatusCommentData>>>()
    val pendingComments = mutableMapOf<Long, MutableList<StatusCommentData>>()

    fun updateStatus(profileId: Long, text: String, listener: StatusListener) {
        val profileData = profileDao.getProfile(profileId)
        // A profile without a status id or with empty status text gets a new status through
        // PostStatusCommand. Any other profile has its status changed through PutStatusCommand.
        if (profileData.profileInfo.statusId == 0L || profileData.profileInfo.status.isEmpty()) {
            client.request(this, PostStatusCommand(text), PostStatusCallback(profileData, text, this, profileId, listener))
        } else {
            client.request(this, PutStatusCommand(text), PutStatusCallback(profileData, text, this, listener))
        }
    }

    /**
     * The first call for a profile creates a LiveData that starts with an empty list. Later calls
     * return the same instance, and that instance is the one addStatusComment and
     * PostStatusCallback update.
     */
    fun getCommentsLiveData(profileId: Long): LiveData<List<StatusCommentData>> =
        commentsLiveData.getOrPut(profileId) {
            MutableLiveData<List<StatusCommentData>>().apply { value = arrayListOf() }
        }

    fun fetchStatusComments(
        page: Int,
        profileId: Long,
        force: Boolean = false,
        handler: FaqUpdateHandler? = null,
    ): Boolean {
        val data = profileDao.getProfile(profileId)
        // The key includes the status id, so after the status changes the same page of the same
        // profile gets a new key and is not throttled.
        val key = "fetchStatusComments_${page}_${profileId}_${data.profileInfo.statusId}"
        // Unless force is set, a key that isRecent reports for the 60_000 window returns false
        // without sending a request.
        if (!force && throttler.value.isRecent(60_000L, key)) {
            return false
        }
        // The time is recorded before the request is sent.
        throttler.value.recordTime(key)
        // The loading flag is posted only for profiles that already have an entry in
        // loadingStates.
        loadingStates[profileId]?.postValue(true)
        val command = StatusCommentsCommand(page, profileId)
        client.request(this, command, StatusCommentsCallback(this, profileId, data, command, page, handler, key))
        return true
    }

    interface StatusListener {
        fun onSuccess()
        fun onFailure(error: TaborError)
        /**
         * The default does nothing, so implementers need to override only onSuccess and onFailure.
         */
        fun onFinally() { }
    }
}
