/*
 * Lists the outcomes of creating a ticket: success or one rejection reason.
 */
package ru.dalmenix.search2.repositories.support.data

enum class CreateTicketResultType {
    Success,
    OpenLimitExceeded,
    DailyLimitExceeded,
    WeeklyLimitExceeded,
    InvalidMessage,
    IncorrectControlSequence,
}
