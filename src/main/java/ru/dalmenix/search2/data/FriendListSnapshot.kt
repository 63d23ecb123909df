package ru.dalmenix.search2.data

/**
 * One friend list as the screens see it: the loaded items and the server's total, or null while
 * no total is known.
 */
data class FriendListSnapshot(
    val items: List<FriendData> = emptyList(),
    val totalCount: Int? = null
)
