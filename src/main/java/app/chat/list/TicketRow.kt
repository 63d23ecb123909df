package app.chat.list

import ru.dalmenix.search2.repositories.support.data.Ticket

sealed class TicketRow {
    // Section headers
    data class HeaderOpened(val key: Int = -1): TicketRow()
    /**
     * Unlike HeaderOpened, this key has no default and must be given.
     */
    data class HeaderClosed(val key: Int): TicketRow()

    // Row showing a single ticket
    data class Plate(val ticket: Ticket): TicketRow()
}
