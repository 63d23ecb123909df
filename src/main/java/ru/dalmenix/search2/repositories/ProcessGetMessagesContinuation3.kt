/*
 * Moves the stored contact with this chat id into the all-friends list type.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.enums.FriendListType

class ProcessGetMessagesContinuation3(
    private val repository: ChatRepository2,
    private val chatId: Long,
) {
    operator fun invoke() {
        repository.contactDao.setListType(chatId, FriendListType.AllFriends)
    }
}
