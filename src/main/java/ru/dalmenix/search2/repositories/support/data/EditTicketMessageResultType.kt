/*
 * Lists the outcomes of editing a ticket message: success or one rejection reason.
 */
package ru.dalmenix.search2.repositories.support.data

enum class EditTicketMessageResultType {
    Success,
    CanNotEditSeenMessage,
    InvalidMessage,
    IncorrectControlSequence,
}
