package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.commands.messages.GetMessageByIdCommand

/**
 * Класс выполнения корутины загрузки сообщения по идентификатору
 *
 * @param repository Репозиторий сообщений
 * @param command выполненная команда получения сообщения
 */
internal class FetchMessageByIdCoroutine(
    private val repository: ChatRepository2,
    private val command: GetMessageByIdCommand
) {

    /**
     * Обработка сообщений, полученных командой
     */
    suspend operator fun invoke() =
        repository.messageDao.insertMessages(
            command.messageDataList,
            null
        )

}
