package ru.dalmenix.search2.data

import org.joda.time.DateTime
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

/**
 * A user the server suggests to start a conversation with (the "communicate_users" entry of a new
 * messages session), as the empty dialogs screen shows it on a card.
 */
data class CommunicateUser(
    val id: Long,
    val userName: String,
    val avatar: Avatar,
    val gender: Gender,
    val age: Int,
    val country: Country,
    val cityName: String,
    val onlineStatus: OnlineStatus,
    val lastVisitTime: DateTime,
    val status: String
)
