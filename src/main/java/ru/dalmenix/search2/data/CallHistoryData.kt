package ru.dalmenix.search2.data

import java.io.Serializable
import org.joda.time.DateTime

/**
 * One call of the call history: with whom, when and in which direction. Stored as a serialized
 * blob.
 */
data class CallHistoryData(
    val id: Long,
    val profileId: Long,
    val dateTime: DateTime,
    val direct: Direct,
) : Serializable {
    enum class Direct {
        In,
        Out,
    }
}
