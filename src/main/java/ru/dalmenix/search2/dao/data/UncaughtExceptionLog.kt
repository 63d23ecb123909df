package ru.dalmenix.search2.dao.data

import org.joda.time.DateTime
import ru.dalmenix.search2.dao.LogRepository

/**
 * One uncaught exception as the crash reporter stores it in the log table: when it was handled
 * (milliseconds since the epoch), the throwable's message, which may be null, and its stack
 * frames one a line. The list of logs shows the time and the message.
 */
class UncaughtExceptionLog(dateTime: DateTime, val message: String?, val stackTrace: String) :
    LogRepository.LogDisplayable {

    val exceptionTime: Long = dateTime.millis

    override val shortData: String
        get() = "${DateTime(exceptionTime)} $message"
}
