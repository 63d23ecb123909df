/*
 * Builds a paged message list for one support conversation, with date separators between days.
 * getData points the shared currentTicketId at the requested ticket and builds a Pager. The
 * Pager's remote mediator fetches pages through the repository holder, and its paging source
 * rereads the cached message list. Both reach currentTicketId through the method references handed
 * to them. The output stream wraps each message, inserts separators, turns messages into closed,
 * polling or plain items, and is cached in the given scope.
 */
package ru.dalmenix.search2.activities.support.paging

import X3.O_2

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.Flow

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map

import kotlinx.coroutines.flow.map

import ru.dalmenix.search2.core_ui.components.paging.AbstractPagerWrapper
import ru.dalmenix.search2.core_ui.components.paging.AbstractPagingSource
import ru.dalmenix.search2.core_ui.components.paging.AbstractRemoteMediator
import ru.dalmenix.search2.repositories.support.SupportRepository
import ru.dalmenix.search2.repositories.support.data.TicketMessage
import ru.dalmenix.search2.repositories.support.holders.TicketsMessagesHolder

class MessagesPagerWrapper(
    private val coroutineScope: O_2,
    private val supportRepository: SupportRepository
) : AbstractPagerWrapper<Int, TicketMessage, TicketsMessagesHolder.Result>(coroutineScope) {

    companion object {
        /**
         * Used as the page size and the initial load size, and halved to 20 for the prefetch
         * distance.
         */
        const val PAGE_SIZE = 40
    }

    /**
     * Null until the first getData call. While it is null, getCachedList yields an empty list and
     * loadPage returns 0 without calling the repository.
     */
    private var currentTicketId: Int? = null

    /**
     * Takes only the first emission of the holder's flow, so the paging source sees a snapshot. A
     * flow with no emission, or null messages, also gives an empty list.
     */
    private suspend fun getCachedList(): List<TicketMessage> =
        currentTicketId?.let {
            supportRepository.getTicketMessages(it, PAGE_SIZE).flow.firstOrNull()?.messages
        } ?: emptyList()

    private fun getItemKey(item: TicketMessage) = item.id

    /**
     * The next remote key is the id of the last loaded message, or null when the list is empty.
     */
    private fun getNextLoadKey(items: List<TicketMessage>) = items.lastOrNull()?.id
    /**
     * Hands the mediator's key to the holder's fetch and returns its Int result.
     */
    private suspend fun loadPage(key: Int?) =
        currentTicketId?.let {
            val holder = supportRepository.getTicketMessages(it, PAGE_SIZE)
            // Выполняем запрос
            holder.fetch(key)
        } ?: 0

    class RemoteMediator(getNextLoadKey: (List<TicketMessage>) -> Int?, loadRemote: suspend (Int?) -> Int) :
        AbstractRemoteMediator<Int, TicketMessage>(getNextLoadKey, loadRemote)

    class PagingSource(
        getCachedList: suspend () -> List<TicketMessage>,
        getItemKey: (TicketMessage) -> Int
    ) : AbstractPagingSource<Int, TicketMessage>(getCachedList, getItemKey)

    fun getData(ticketId: Int): Flow<PagingData<TicketMessageItem>> {
        /**
         * Only a change of ticket resets the id and passes the holder's flow to changeWatcher, so
         * repeated calls for the same ticket do not subscribe again.
         */
        if (currentTicketId == null || currentTicketId != ticketId) {
            currentTicketId = ticketId
            // Подписка на обновление
            changeWatcher(supportRepository.getTicketMessages(ticketId, PAGE_SIZE).flow)
        }
        /**
         * Separator example: messages on days A, A, B become A1, A2, separator(A), B1,
         * separator(B). A separator follows the last message of each day and carries that
         * message's date, and none goes before the first item.
         */
        return Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = PAGE_SIZE / 2,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE
            ),
            remoteMediator = RemoteMediator(::getNextLoadKey, ::loadPage),
            pagingSourceFactory = {
                PagingSource(::getCachedList, ::getItemKey).also {
                    // Keeps the newest source in the inherited field, because the factory creates
                    // a fresh one on every invalidation.
                    pagingSource = it
                }
            }
        ).flow.map { pagingData ->
            pagingData.map { TicketMessageItem.Message(it) }.insertSeparators { before, after ->
                when {
                    // Если оба элемента существуют и их дни совпадают,
                    // То ничего не выводим
                    before != null &&
                            after != null &&
                            before.ticketMessage.createdAt.toLocalDate() == after.ticketMessage.createdAt.toLocalDate() -> null
                    // Если после элемента больше ничего нет,
                    // То выводим дату этого элемента
                    before != null && after == null -> TicketMessageItem.DateSeparator(before.ticketMessage.createdAt)
                    // Если дни различаются, выводим дату предыдущего элемента
                    before != null -> TicketMessageItem.DateSeparator(before.ticketMessage.createdAt)
                    else -> null
                }
            }.map {
                when { // Элемент-сообщение
                    // A closed message becomes a Closed item even if it also has a prompt. Plain
                    // messages get (message format, full size) image pairs, or null when there are
                    // no images, and separators pass through unchanged.
                    it is TicketMessageItem.Message -> when {
                        // Если тикет закрыт,
                        // То выводим закрытие
                        it.ticketMessage.isClosed -> TicketMessageItem.Closed(
                            it.ticketMessage
                        )
                        // Если сервер прислал промпт,
                        // То выводим промпт
                        it.ticketMessage.promptValue != null -> TicketMessageItem.Polling(
                            it.ticketMessage,
                            it.ticketMessage.promptValue
                        )
                        else -> TicketMessageItem.Message(
                            it.ticketMessage.copy(
                                text = it.ticketMessage.text
                            ),
                            // Пары фотографий: формат сообщения и полный размер
                            it.ticketMessage.images.map { image ->
                                image.photo.toMessageFormat() to image.photo.toFullSize()
                            }.takeIf { it.isNotEmpty() }
                        )
                    }
                    else -> it
                }
            }
        }.cachedIn(coroutineScope)
    }
}
