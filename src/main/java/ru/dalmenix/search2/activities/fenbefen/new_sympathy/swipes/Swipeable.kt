/*
 * Defines the items that can be swiped, each with an Int id. User pairs a profile with its photos
 * and optional extra info.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import app.vo.ProfileVO
import ru.dalmenix.search2.data.ProfileData

sealed interface Swipeable {
    val id: Int

    data class User(
        val profile: ProfileVO,
        val photos: List<String>,
        val profileInfo: ProfileData.ProfileInfo?
    ) : Swipeable {

        override val id: Int = profile.id.toInt()
    }
}
