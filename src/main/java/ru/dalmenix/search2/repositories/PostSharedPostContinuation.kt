/*
 * Calls the chat repository's postSharedPost with both arguments set to zero.
 */
package ru.dalmenix.search2.repositories

class PostSharedPostContinuation(
    private val repository: ChatRepository2
) {
    suspend operator fun invoke() {
        repository.postSharedPost(0L, 0L)
    }
}
