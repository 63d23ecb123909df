/*
 * Completes a status-comment post. Both outcomes first post false to the item's loading state, if
 * one exists, and then notify the optional listener.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.PostStatusCommentCommand

class PostStatusCommentCallback(
    val owner: StatusCommentsRepository,
    val itemId: Long,
    val commentId: Long,
    val command: PostStatusCommentCommand,
    val callback: StatusCommentsRepository.StatusListener?
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        owner.loadingStates.get(itemId)?.postValue(false)
        // The listener gets onSuccess only when the comment was added; otherwise it gets
        // onFinally.
        val added = StatusCommentsRepository.addStatusComment(owner, itemId, commentId, command)
        if (added) {
            if (callback != null) {
                callback.onSuccess()
            }
        }
        else if (callback != null) {
            callback.onFinally()
        }
    }

    override fun onFailure(error: TaborError?) {
        owner.loadingStates.get(itemId)?.postValue(false)
        // When the error is null, no listener method is called and only the loading state is
        // reset.
        if (error != null) {
            callback?.onFailure(error)
        }
    }
}
