/*
 * Holds a chat repository and profile id for a suspend invoke whose body is empty.
 */
package ru.dalmenix.search2.repositories

internal class FetchNewMessagesAction(
    private val repository: ChatRepository2,
    private val profileId: Long
) {

    suspend operator fun invoke() {
    }
}
