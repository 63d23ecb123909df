package ru.dalmenix.search2.data.fenbefen

import ru.dalmenix.structures.enums.Country
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Gender

/**
 * One user of the rating list as GetFenbefenRatingCommand reads it, with the place and score the
 * rating gives them.
 */
data class FenbefenRatingUser(
    val id: Long,
    val username: String,
    val age: Int,
    val gender: Gender,
    val avatar: Avatar,
    val city: String,
    val country: Country,
    val position: Int,
    val score: Int
)
