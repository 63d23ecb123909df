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
        val store = owner
        val itemKey = itemId;
        // The updating flag is cleared on both paths; postValue allows calling off the main
        // thread.
        val liveData = store.loadingStates.get(itemKey)
        liveData?.postValue(false)
        val comment = commentId
        val postCommand = command
        val added = StatusCommentsRepository.addStatusComment(store, itemKey, comment, postCommand)
        val listener = callback;
        // onSuccess fires only when addStatusComment reports the comment added; otherwise
        // onFinally fires.
        if (added) {
            if (listener != null) {
                listener.onSuccess();
            }
        }
        else if (listener != null) {
            listener.onFinally();
        }
    }

    override fun onFailure(error: TaborError?) {
        val liveData = owner.loadingStates.get(itemId)
        liveData?.postValue(false)
        // A null error clears the flag but notifies no listener.
        if (error != null) {
            callback?.onFailure(error)
        }
    }
}
