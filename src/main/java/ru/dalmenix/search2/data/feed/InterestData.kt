package ru.dalmenix.search2.data.feed

/**
 * A feed interest (topic) a post can belong to: its title and server id.
 */
data class InterestData(
    val interest: String,
    val interestId: Int,
)
