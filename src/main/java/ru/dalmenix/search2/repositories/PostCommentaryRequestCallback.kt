/*
 * Ends a request for one post the same way on either outcome: it clears that post's loading flag,
 * tells feedsRepository the post changed, and then forwards the outcome to the complaint callback.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * BaseCallback, сбрасывающий состояние загрузки поста по завершении запроса.
 */
internal class PostCommentaryRequestCallback(
    private val repository: PostCommentaryRepository,
    private val postId: Long,
    private val complaint: PostCommentaryRepository.ComplaintCallback,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        // A postId with no entry in loadingStates has no flag to reset, but the notify and forward
        // still run.
        val loading = repository.loadingStates[postId]
        loading?.value = false
        repository.feedsRepository.notifyPostChanged(postId)
        complaint.onFailure(error)
    }

    override fun onSuccess() {
        val loading = repository.loadingStates[postId]
        loading?.value = false
        repository.feedsRepository.notifyPostChanged(postId)
        complaint.onSuccess()
    }
}
