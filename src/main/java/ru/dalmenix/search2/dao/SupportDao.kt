/*
 * Keeps support sections, answers, tickets and ticket messages in memory. Each kind lives in a
 * list that only grows, plus an id-to-position map so that inserting a known id replaces the entry
 * in place. Each read method returns a channelFlow that sends the current snapshot, then rebuilds
 * and resends it every time the matching MutableSharedFlow emits, so every insert method emits
 * after it mutates. Sections and answers also keep position lists per (parent or section id, sort)
 * key, with a reverse map so that a bulk insert can move a record out of its old group. Only reset
 * removes entries, so until then stored positions stay valid.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.repositories.support.data.Answer
import ru.dalmenix.search2.repositories.support.data.Section
import ru.dalmenix.search2.repositories.support.data.SectionsSort
import ru.dalmenix.search2.repositories.support.data.Ticket
import ru.dalmenix.search2.repositories.support.data.TicketMessage

class SupportDao {
    private val sections: MutableList<Section> = mutableListOf()
    /**
     * Maps a section id to its position in sections; insertSection and insertSections only
     * overwrite that slot, so the position stays fixed until reset.
     */
    private val pkSections: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Maps a (parent or section id, sort) key to list positions in display order; a null sort is
     * the server's own order. The indexSort map is its reverse, so each position sits in at most
     * one key's list.
     */
    private val sortIndexSections: MutableMap<Pair<Int?, SectionsSort?>, MutableList<Int>> = mutableMapOf()
    /**
     * Maps a position back to the one key whose list holds it; insertSections reads it to drop the
     * position from that list.
     */
    private val indexSortSections: MutableMap<Int, Pair<Int?, SectionsSort?>> = mutableMapOf()
    /**
     * Built with no replay or buffer, so an emit with no collectors is lost; this is why each read
     * flow sends its snapshot before it starts collecting.
     */
    private val sectionsUpdatedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val answers: MutableList<Answer> = mutableListOf()
    private val pkAnswers: MutableMap<Int, Int> = mutableMapOf()
    private val sortIndexAnswers: MutableMap<Pair<Int?, SectionsSort?>, MutableList<Int>> = mutableMapOf()
    private val indexSortAnswers: MutableMap<Int, Pair<Int?, SectionsSort?>> = mutableMapOf()
    private val answersUpdatedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val tickets: MutableList<Ticket> = mutableListOf()
    private val pkTickets: MutableMap<Int, Int> = mutableMapOf()
    private val ticketsUpdatedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val ticketMessages: MutableList<TicketMessage> = mutableListOf()
    /**
     * The key is (ticketId, message id), so the same message id under two tickets is stored as two
     * separate entries.
     */
    private val pkTicketMessages: MutableMap<Pair<Int, Int>, Int> = mutableMapOf()
    /**
     * Ticket id to message positions in insertion order; this list never shrinks before reset.
     */
    private val indexTicketMessagesParent: MutableMap<Int, MutableList<Int>> = mutableMapOf()
    private val ticketMessagesUpdatedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Emits null until an answer with this id is inserted; data() runs after each signal, so it
     * sees the state as the emitting insert left it.
     */
    fun getAnswerFlow(id: Int): Flow<Answer?> = channelFlow {
        fun data(): Answer? = pkAnswers[id]?.let { answers[it] }
        send(data())
        // collectLatest drops a pending send when a newer signal arrives, so a slow collector may
        // skip snapshots but ends on the latest one.
        answersUpdatedFlow.collectLatest { send(data()) }
    }

    fun getAnswersFlow(sectionId: Int?, sort: SectionsSort?): Flow<List<Answer>> = channelFlow {
        fun data(): List<Answer> {
            // Only answers placed under exactly this key by insertAnswers appear here;
            // insertAnswer adds to no sort list.
            return sortIndexAnswers[sectionId to sort]?.map { answers[it] } ?: emptyList()
        }
        send(data())
        answersUpdatedFlow.collectLatest { send(data()) }
    }

    fun getSectionFlow(id: Int): Flow<Section?> = channelFlow {
        fun data(): Section? = pkSections[id]?.let { sections[it] }
        send(data())
        sectionsUpdatedFlow.collectLatest { send(data()) }
    }

    fun getSectionsFlow(parentId: Int?, sort: SectionsSort?): Flow<List<Section>> = channelFlow {
        fun data(): List<Section> {
            return sortIndexSections[parentId to sort]?.map { sections[it] } ?: emptyList()
        }
        send(data())
        sectionsUpdatedFlow.collectLatest { send(data()) }
    }

    /**
     * Reads the value once; unlike the other getters, it does not follow later updates.
     */
    suspend fun getTicket(ticketId: Int): Ticket? {
       return pkTickets[ticketId]?.let { tickets[it] }
    }

    fun getTicketMessagesFlow(ticketId: Int): Flow<List<TicketMessage>> = channelFlow {
        fun data(): List<TicketMessage> {
            // The result is ordered by descending message id, whatever order the messages were
            // inserted in.
            return indexTicketMessagesParent[ticketId]?.mapNotNull { ticketMessages.getOrNull(it) }
                ?.sortedByDescending { it.id } ?: emptyList()
        }
        send(data())
        ticketMessagesUpdatedFlow.collectLatest { send(data()) }
    }

    fun getTicketsFlow(): Flow<List<Ticket>> = channelFlow {
        fun data(): List<Ticket> =
            tickets.sortedByDescending { it.id }
        send(data())
        ticketsUpdatedFlow.collectLatest { send(data()) }
    }

    suspend fun insertAnswer(answer: Answer) {
        val oldIndex = pkAnswers[answer.id]
        if (oldIndex != null) {
            val oldAnswer = answers[oldIndex]
            val oldData = oldAnswer.data
            // Keeps earlier data when the incoming copy has none, so an answer without data does
            // not wipe data stored before.
            if (answer.data == null && oldData != null) {
                answers[oldIndex] = answer.copy(
                    data = oldData
                )
            } else {
                answers[oldIndex] = answer
            }
        } else {
            answers.add(answer)
            // After add, the new position is size - 1; for example, the third answer stored gets
            // position 2.
            pkAnswers[answer.id] = answers.size - 1
        }
        answersUpdatedFlow.emit(Unit)
    }

    suspend fun insertAnswers(sectionId: Int?, sort: SectionsSort?, answers: List<Answer>) {
        answers.forEach { item ->
            val oldIndex = pkAnswers[item.id]
            val index = if (oldIndex != null) {
                val oldAnswer = this.answers[oldIndex]
                val oldData = oldAnswer.data
                if (item.data == null && oldData != null) {
                    this.answers[oldIndex] = item.copy(
                        data = oldData
                    )
                } else {
                    this.answers[oldIndex] = item
                }
                oldIndex
            } else {
                this.answers.add(item)
                this.answers.size - 1
            }

            // Writing this again is a no-op for an existing id but required for a new one.
            pkAnswers[item.id] = index
            // Remove the stale position from its previous sort index before re-adding it
            oldIndex
                ?.let { indexSortAnswers[oldIndex] }
                ?.let {
                    val list = sortIndexAnswers[it]
                    // The lambda's index shadows the outer one and is compared with oldIndex. For
                    // example, if position 5 sits under (3, null) and is reinserted with (3, X),
                    // it is removed here and appended to the (3, X) list. Reinserting under the
                    // same key moves it to the end, and an id repeated in one call is kept once.
                    list?.removeAll { index -> index == oldIndex }
                }
            // List order follows call order, which is the display order the flows return.
            sortIndexAnswers.getOrPut(sectionId to sort) { mutableListOf() }.add(index)
            indexSortAnswers[index] = sectionId to sort
        }
        this.answersUpdatedFlow.emit(Unit)
    }

    suspend fun insertSection(section: Section) {
        val oldIndex = pkSections[section.id]
        if (oldIndex != null) {
            val oldSection = sections[oldIndex]
            val oldData = oldSection.data
            if (section.data == null && oldData != null) {
                sections[oldIndex] = section.copy(
                    data = oldData
                )
            } else {
                sections[oldIndex] = section
            }
        } else {
            sections.add(section)
            pkSections[section.id] = sections.size - 1
        }
        sectionsUpdatedFlow.emit(Unit)
    }

    /**
     * The key takes each section's own parentId rather than a parameter, so one call can fill
     * several parent groups under the same sort.
     */
    suspend fun insertSections(sort: SectionsSort?, sections: List<Section>) {
        sections.forEach { section ->
            val oldIndex = pkSections[section.id]
            val index = if (oldIndex != null) {
                val oldSection = this.sections[oldIndex]
                val oldData = oldSection.data
                if (section.data == null && oldData != null) {
                    this.sections[oldIndex] = section.copy(
                        data = oldData
                    )
                } else {
                    this.sections[oldIndex] = section
                }
                oldIndex
            } else {
                this.sections.add(section)
                this.sections.size - 1
            }

            pkSections[section.id] = index
            // Remove the stale position from its previous sort index before re-adding it
            oldIndex
                ?.let { indexSortSections[oldIndex] }
                ?.let {
                    val list = sortIndexSections[it]
                    list?.removeAll { index -> index == oldIndex }
                }
            // Same move as in insertAnswers: a section whose parentId changes leaves its old
            // (parent, sort) list.
            sortIndexSections.getOrPut(section.parentId to sort) { mutableListOf() }.add(index)
            indexSortSections[index] = section.parentId to sort
        }
        this.sectionsUpdatedFlow.emit(Unit)
    }

    suspend fun insertTicketMessages(ticketId: Int, messages: List<TicketMessage>) {
        messages.forEach { item ->
            val oldIndex = pkTicketMessages[ticketId to item.id]
            if (oldIndex != null) {
                // Replaces the whole message with no merging of data; its position in the ticket's
                // list is unchanged.
                ticketMessages[oldIndex] = item
            } else {
                ticketMessages.add(item)
                val index = ticketMessages.size - 1
                pkTicketMessages[ticketId to item.id] = index
                indexTicketMessagesParent.getOrPut(ticketId) { mutableListOf() }.add(index)
            }
        }
        ticketMessagesUpdatedFlow.emit(Unit)
    }

    suspend fun insertTickets(tickets: List<Ticket>) {
        tickets.forEach { item ->
            val oldIndex = pkTickets[item.id]
            if (oldIndex != null) {
                // Replaced in place with no merging of fields; getTicketsFlow sorts by id, so list
                // position does not affect order.
                this.tickets[oldIndex] = item
            } else {
                this.tickets.add(item)
                val index = this.tickets.size - 1
                pkTickets[item.id] = index
            }
        }
        ticketsUpdatedFlow.emit(Unit)
    }

    /**
     * Not suspending and emits nothing, so open flows keep showing their last snapshot until the
     * next insert triggers a rebuild from the empty store.
     */
    fun reset() {
        sections.clear()
        pkSections.clear()
        sortIndexSections.clear()
        indexSortSections.clear()

        answers.clear()
        pkAnswers.clear()
        sortIndexAnswers.clear()
        indexSortAnswers.clear()

        tickets.clear()
        pkTickets.clear()

        ticketMessages.clear()
        pkTicketMessages.clear()
        indexTicketMessagesParent.clear()
    }
}
