/*
 * Lists the outcomes of sending a ticket message: success or one rejection reason.
 */
package ru.dalmenix.search2.repositories.support.data

enum class SendTicketMessageResultType {
    Success,
    HourlyLimitExceeded,
    DailyLimitExceeded,
    WeeklyLimitExceeded,
    InvalidMessage,
    IncorrectControlSequence,
}
