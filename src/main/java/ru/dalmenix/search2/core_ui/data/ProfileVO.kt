/*
 * Holds one profile as the UI shows it and fills it from data-layer models: makeBySearchResultData
 * goes through makeByProfileData, which copies profile fields onto the receiver, and then adds
 * page and position. An all-default instance has id 0 and counts as empty.
 */
package ru.dalmenix.search2.core_ui.data

import androidx.compose.runtime.Stable
import org.joda.time.DateTime
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SearchResultData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

@Stable
data class ProfileVO(
    val id: Long = 0,
    val page: Int = 0,
    val position: Int = 0,
    val avatarUrl: String? = null,
    val name: String = "",
    val gender: Gender = Gender.Unknown,
    val age: Int = 0,
    val country: Country = Country.Unknown,
    val city: String = "",
    val onlineStatus: OnlineStatus = OnlineStatus.Offline,
    val lastVisitTime: DateTime? = null,
    val vip: Boolean = false,
    val marked: Boolean = false,
    val upped: Boolean = false,
    val status: String = "",
    val greeting: String = "",
    val lookForGender: Gender = Gender.Unknown,
    val lookForAgeStart: Int = 0,
    val lookForAgeStop: Int = 0,
    val balance: Int? = null,
) {
    /**
     * Only the id is checked, so a profile with id 0 is empty even if other fields are set.
     */
    fun isEmpty(): Boolean {
        return id == 0L
    }

    /**
     * Because this copies the receiver, page, position and upped keep the receiver's values. True
     * for isSmallPic picks the small avatar size, and false picks the medium size.
     */
    fun makeByProfileData(data: ProfileData, isSmallPic: Boolean = true): ProfileVO {
        // Null when there is no avatar, when it is empty, or when the chosen size gives a blank
        // string.
        val newAvatarUrl = data.profileInfo?.avatar?.let {
            if (it.isEmpty()) {
                null
            } else if (isSmallPic) {
                it.toSmall()
            } else {
                it.toMedium()
            }
        }?.let {
            if (it.isBlank()) null else it
        }

        return copy(
            id = data.id,
            avatarUrl = newAvatarUrl,
            name = data.profileInfo.name,
            gender = data.profileInfo.gender,
            age = data.profileInfo.age,
            country = data.profileInfo.country,
            city = data.profileInfo.city,
            onlineStatus = data.profileInfo.onlineStatus,
            lastVisitTime = data.profileInfo.lastVisitTime,
            vip = data.profileInfo.vip,
            marked = data.profileInfo.marked,
            status = data.profileInfo.status,
            greeting = data.profileInfo.greeting,
            lookForGender = data.profileInfo.lookForGender,
            lookForAgeStart = data.profileInfo.lookForAgeStart,
            lookForAgeStop = data.profileInfo.lookForAgeStop,
            balance = data.profileInfo.balance,
        )
    }

    /**
     * Asks for the medium avatar size, unlike the small-size default.
     */
    fun makeBySearchResultData(data: SearchResultData): ProfileVO {
        return makeByProfileData(data.profileData, false).copy(
            page = data.page,
            position = data.position,
        )
    }
}
