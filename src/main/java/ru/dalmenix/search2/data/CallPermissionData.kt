package ru.dalmenix.search2.data

import java.io.Serializable
import org.joda.time.DateTime
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType

/**
 * One entry of the call settings lists: the profile allowed or forbidden to call (listType), for
 * incoming or outgoing calls (directionType), and when it was set. Stored as a serialized blob.
 */
data class CallPermissionData(
    val id: Long,
    val profileId: Long,
    val listType: CallPermissionsListType,
    val directionType: CallPermissionsDirectionType,
    val dateTime: DateTime,
) : Serializable
