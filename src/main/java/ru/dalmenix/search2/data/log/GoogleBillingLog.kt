package ru.dalmenix.search2.data.log

import ru.dalmenix.search2.dao.DialogScope
import ru.dalmenix.search2.dao.LogRepository

/**
 * A message of the Google Play billing handler, as the log table keeps it, with its gravity and
 * the time it was logged. The list of logs shows the message.
 */
class GoogleBillingLog(val text: String, val scope: DialogScope) : LogRepository.LogDisplayable {

    val logTime: Long = System.currentTimeMillis()

    override val shortData: String
        get() = text
}
