/*
 * Posts feed comments and comment complaints through the client, reporting each outcome to a
 * caller's callback. Around each request it sets a per-id loading LiveData to true, then back to
 * false on either result. It also loads a Gson-stored config holding the set of hidden comment
 * ids, and saves a default config on first use.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostFeedCommentCommand
import ru.dalmenix.search2.commands.PostFeedComplaintCommand
import ru.dalmenix.search2.dao.ComplaintType
import ru.dalmenix.search2.dao.FeedsDataRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.feed.post.comments.PostComment
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.structures.feed.post.comments.PostCommentUser
import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

class PostCommentaryRepository(
    val client: CoreTaborClient,
    val profileRepository: ProfileDao,
    val feedsRepository: FeedsDataRepository,
    val dataService: SharedDataService
) {

    /**
     * Only ids that already have an entry are updated, because every lookup uses ?. on this map.
     * Feed ids and comment ids share it, so equal numbers share one flag. LiveData.setValue must
     * run on the main thread.
     */
    val loadingStates = mutableMapOf<Long, MutableLiveData<Boolean>>()
    val gson = Gson()

    /**
     * The default config is saved as soon as it is created. Later changes to the mutable
     * hideComments set are not saved by this class.
     */
    val config = dataService.loadData(RepoConfig::class.java)
        ?: RepoConfig()
            .also { dataService.saveData(RepoConfig::class.java, it) }

    fun addComment(
        userId: Long,
        feedId: Long,
        message: String,
        parentCommentId: Long?,
        callback: PostCommentCallback
    ) {
        loadingStates[feedId]?.setValue(true)
        val command = PostFeedCommentCommand(feedId, message, parentCommentId)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {

            override fun onSuccess() {
                loadingStates[feedId]?.setValue(false)
                // The comment is built locally from the command's commentId and message. Its time
                // is the device's current time, and its author is the stored profile for userId.
                callback.onSuccess(
                    PostCommentData(
                        PostComment(
                            command.commentId,
                            DateTime.now(),
                            command.message
                        ),
                        PostCommentUser.fromProfileData(profileRepository.getProfile(userId))
                    )
                )
            }

            override fun onFailure(error: TaborError) {
                loadingStates[feedId]?.setValue(false)
                callback.onFailure(error)
            }

        })
    }

    fun reportComment(
        commentId: Long,
        type: ComplaintType,
        text: String,
        callback: ComplaintCallback
    ) {
        loadingStates[commentId]?.setValue(true)
        client.request(
            this,
            PostFeedComplaintCommand(commentId, type, text),
            object : CoreTaborClient.BaseCallback() {

                override fun onSuccess() {
                    loadingStates[commentId]?.setValue(false)
                    callback.onSuccess()
                }

                override fun onFailure(error: TaborError) {
                    loadingStates[commentId]?.setValue(false)
                    callback.onFailure(error)
                }

            }
        )
    }

    /**
     * Failures from this class always pass a non-null error, though the parameter allows null.
     */
    interface ComplaintCallback {
        fun onSuccess()
        fun onFailure(error: TaborError?)
    }

    interface PostCommentCallback {
        fun onSuccess(commentData: PostCommentData)
        fun onFailure(error: TaborError?)
    }

    @GsonStored
    data class RepoConfig(
        val hideComments: MutableSet<Long> = mutableSetOf()
    )
}
