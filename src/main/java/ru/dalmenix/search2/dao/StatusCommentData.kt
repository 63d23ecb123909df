/*
 * Holds one status comment: its page and position, the profile it belongs to, its id, the time it
 * was posted and its text, with value equality from the data class.
 */
package ru.dalmenix.search2.dao

import org.joda.time.DateTime
import ru.dalmenix.search2.data.ProfileData

data class StatusCommentData(
    val page: Int,
    val position: Int,
    val profileData: ProfileData,
    val id: Long,
    val putDate: DateTime,
    val text: String
)
