/*
 * Holds one profile as the menu bar shows it: flat display fields such as name, age, balance and
 * online status, along with the full ProfileData that the profileAvatarModel extension converts.
 */
package app.data.filters

import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

data class MenuBarProfileUi(
    val id: Long,
    val name: String,
    val age: Int,
    val city: String,
    val gender: Gender,
    val country: Country,
    val marked: Boolean,
    val vip: Boolean,
    val balance: Int,
    val greeting: String,
    val upped: Boolean,
    val onlineStatus: OnlineStatus,
    val avatar: Avatar,
    val canOutgoingCall: Boolean,
    val profileData: ProfileData
)
