/*
 * Applies a status comment deletion to local state once the server confirms it. The steps are: the
 * profile's loading flag, the comment counter, the stored row, the pending comments map and the
 * comments live data, then the optional listener. On failure only the loading flag is cleared and
 * the error forwarded.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.StatusCommentData
import ru.dalmenix.search2.data.enums.CounterType

class DeleteStatusCommentCallback(
    val repository: StatusCommentsRepository,
    val profileId: Long,
    val commentId: Long,
    val callback: StatusCommentsRepository.StatusListener?,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        // postValue delivers the flag asynchronously; a profile with no loading entry is skipped.
        repository.loadingStates[profileId]?.postValue(false)
        callback?.onFailure(error)
    }

    override fun onSuccess() {
        repository.loadingStates[profileId]?.postValue(false)
        // Each confirmed deletion lowers the stored comment counter by one.
        repository.counterDao.addCounter(CounterType.StatusCommentsCount, -1)
        with(repository.statusCommentsDao) {
            // The database object serves as the lock. Matching both profile and comment id leaves
            // a comment with the same id under another profile in place.
            synchronized(database) {
                database
                    .openWritable()
                    .execSQL(
                        "DELETE FROM status_comments WHERE parent_profile_id = ? AND id = ?",
                        arrayOf(profileId.toString(), commentId.toString())
                    )
            }
        }
        with(repository.pendingComments) {
            // A profile without pending comments skips this block. Once its last pending entry is
            // removed the key is dropped, so no empty list is left behind.
            val pendingComments = this[profileId] ?: return@with
            pendingComments.removeAll { it.id == commentId }
            if (pendingComments.isEmpty()) {
                remove(profileId)
            }
        }
        @Suppress("UNCHECKED_CAST")
        with(repository.commentsLiveData[profileId] as? MutableLiveData<List<StatusCommentData>>) {
            if (this == null) return@with
            // A value that is not a mutable list is replaced by an empty list.
            val comments = ArrayList((value as? MutableList<StatusCommentData>) ?: ArrayList())
            comments.removeAll { it.id == commentId }
            // Working on a copy leaves the previous list untouched, and assigning value notifies
            // observers.
            value = comments
        }
        // The listener is called only after every local update above has run.
        callback?.onSuccess()
    }
}
