package ru.dalmenix.search2.data.log

import ru.dalmenix.search2.dao.LogRepository

/**
 * The analytics event that a notification carried (FIREBASE_LOG_EXTRA) when it opened a screen, as
 * the log table keeps it, with the time it was logged. The list of logs shows the event.
 */
class FirebaseLogData(val event: String) : LogRepository.LogDisplayable {

    val logTime: Long = System.currentTimeMillis()

    override val shortData: String
        get() = event
}
