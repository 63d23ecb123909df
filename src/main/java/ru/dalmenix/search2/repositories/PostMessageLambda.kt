package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.commands.messages.PostMessageCommand

/**
 * Лямбда для сохранения отправленного сообщения в базе данных.
 */
class PostMessageLambda(
    private val chatRepository: ChatRepository2,
    private val command: PostMessageCommand
) {
    fun invoke(): Long {
        // Returns the Long that saveMessage gives back for the command's message.
        return chatRepository.messageDao.saveMessage(command.message())
    }
}
