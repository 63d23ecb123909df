package ru.dalmenix.search2.data.log

import ru.dalmenix.search2.dao.LogRepository

/**
 * A new push token that reached the push service, as the log table keeps it, with the time it was
 * logged. The list of logs shows the token.
 */
class CloudMessagingTokenLog(val token: String) : LogRepository.LogDisplayable {

    val logTime: Long = System.currentTimeMillis()

    override val shortData: String
        get() = "push token $token"
}
