package ru.dalmenix.search2.data.feed

import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.Country
import ru.dalmenix.structures.enums.Gender

/**
 * One author of the best-authors list as GetDradeZaCommand reads it, with the place and rating the
 * list gives them.
 */
data class FeedAuthor(
    val id: Long,
    val username: String,
    val age: Int,
    val gender: Gender,
    val avatar: Avatar,
    val city: String,
    val country: Country,
    val position: Int,
    val rating: Double
)
