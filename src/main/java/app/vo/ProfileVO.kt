/*
 * Holds an immutable snapshot of one profile for the app layer to read, with a default for every
 * field so that an empty instance can be built.
 */
package app.vo

import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.data.enums.Zodiac

/**
 * The ProfileData mapper sets none of isOwner, isFromCache, page, position or upped, so mapped
 * profiles keep the defaults: not owner, marked as from the cache, page and position 0, and not
 * upped. Nullable fields such as avatarUrl, birthdate and gifts use null for absent data, while
 * strings default to empty and counts to 0.
 */
data class ProfileVO(
    val id: Long = 0,
    val isOwner: Boolean = false,
    val isFullData: Boolean = false,
    val isFromCache: Boolean = true,
    val page: Int = 0,
    val position: Int = 0,
    val avatarUrl: String? = null,
    val name: String = "",
    val gender: Gender = Gender.Unknown,
    val birthdate: LocalDate? = null,
    val age: Int = 0,
    val zodiac: Zodiac = Zodiac.Unknown,
    val country: Country = Country.Unknown,
    val city: String = "",
    val onlineStatus: OnlineStatus = OnlineStatus.Offline,
    val lastVisitTime: DateTime? = null,
    val status: String = "",
    val partnerId: Long = 0,
    val partnerName: String? = null,
    val vip: Boolean = false,
    val isFriend: Boolean = false,
    val isFriendshipRequested: Boolean = false,
    val isIgnored: Boolean = false,
    val isIgnoredPartial: Boolean = false,
    val isIgnoredOpposite: Boolean = false,
    val isBlocked: Boolean = false,
    val removedLong: Boolean = false,
    val notFound: Boolean = false,
    val ableToLike: Boolean = false,
    val albumsTotal: Int = 0,
    val photosTotal: Int = 0,
    val photosApproved: Int = 0,
    val giftsNumber: Int = 0,
    val gifts: List<String>? = null,
    val canOutgoingCall: Boolean = false,
    val marked: Boolean = false,
    val upped: Boolean = false,
    val greeting: String = "",
    val lookForGender: Gender = Gender.Unknown,
    val lookForAgeStart: Int = 0,
    val lookForAgeStop: Int = 0,
    val balance: Int? = null
)
