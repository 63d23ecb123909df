package ru.dalmenix.search2.data.log

import ru.dalmenix.search2.dao.LogRepository

/**
 * A push message that reached the push service, as the log table keeps it: its sender and
 * addressee, its data, id and type, the sender id, the priority it was delivered with and the one
 * it was sent with (1 high, 2 normal, 0 unknown), and the time it was logged. The list of logs
 * shows its id and data keys.
 */
class CloudMessagingMessageLog(
    val from: String?,
    val to: String?,
    val data: Map<String, String>,
    val messageId: String?,
    val messageType: String?,
    val senderId: String?,
    val priority: Int,
    val originalPriority: Int
) : LogRepository.LogDisplayable {

    val logTime: Long = System.currentTimeMillis()

    override val shortData: String
        get() = "push $messageId ${data.keys}"
}
