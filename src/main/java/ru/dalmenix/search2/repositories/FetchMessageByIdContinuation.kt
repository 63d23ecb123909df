/*
 * Calls fetchMessageById with both arguments zero and returns its result.
 */
package ru.dalmenix.search2.repositories

private suspend fun FetchMessageByIdContinuation(repository: ChatRepository2) = repository.fetchMessageById(0, 0)
