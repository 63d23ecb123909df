/*
 * Converts a ProfileData record into the flat ProfileVO used by the app layer. Most profileInfo
 * fields are copied one to one, and a few are cleaned on the way. A birthdate equal to epochDate
 * becomes null, the avatar link is chosen by size and dropped when empty, and a missing zodiac
 * sign is worked out from the birthdate. The extension function does all the work, and
 * ProfileMapper only forwards to it.
 */
package app.vo

import org.joda.time.LocalDate
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Zodiac

// Birthdate value that stands for "not set".
val epochDate = LocalDate(0L)

/**
 * The small flag only decides whether the avatar goes through toSmall or toMedium; every other
 * field is mapped the same way either way.
 */
fun ProfileData.toProfileVO(
    small: Boolean
): ProfileVO {
    // Both null and the epochDate marker become null here, so ProfileVO never carries the marker
    // and the zodiac step below sees only real dates.
    val birthdate = if (this.profileInfo.birthdate == null || this.profileInfo.birthdate == epochDate) {
        null
    } else {
        this.profileInfo.birthdate
    }
    val id = this.id
    // The giftsLoaded flag is what fills isFullData in the result.
    val loaded = this.profileInfo.giftsLoaded
    // An empty link is dropped before conversion and a blank converted link is dropped after it,
    // so avatarUrl ends up either null or non-blank.
    val avatarUrl = this.profileInfo.avatar
        ?.takeUnless { it.isEmpty() }
        ?.let { if (small) it.toSmall() else it.toMedium() }
        ?.takeUnless { it.isBlank() }
    val name = this.profileInfo.name
    val gender = this.profileInfo.gender
    val age = this.profileInfo.age
    // Without a known sign, derive it from the birthdate.
    val zodiac = when (val zodiac = this.profileInfo.zodiac) {
        Zodiac.Unknown, null -> {
            val date = if (birthdate == null || birthdate == epochDate) {
                null
            } else {
                birthdate
            }
            if (date != null) {
                // Month and day are packed as month times 100 plus day, so each sign is a
                // half-open range of these numbers; for example 25 March gives 325, which falls in
                // 321 until 420 and yields Aries.
                val dateInt = date.monthOfYear * 100 + date.dayOfMonth
                when {
                    120 <= dateInt && dateInt < 219 -> Zodiac.Aquarius
                    219 <= dateInt && dateInt < 321 -> Zodiac.Fish
                    321 <= dateInt && dateInt < 420 -> Zodiac.Aries
                    420 <= dateInt && dateInt < 521 -> Zodiac.Taurus
                    521 <= dateInt && dateInt < 621 -> Zodiac.Gemini
                    621 <= dateInt && dateInt < 723 -> Zodiac.Cancer
                    723 <= dateInt && dateInt < 823 -> Zodiac.Leo
                    823 <= dateInt && dateInt < 923 -> Zodiac.Virgo
                    923 <= dateInt && dateInt < 1023 -> Zodiac.Balance
                    1023 <= dateInt && dateInt < 1122 -> Zodiac.Scorpio
                    1122 <= dateInt && dateInt < 1222 -> Zodiac.Sagittarus
                    // Capricorn spans the year end, so it needs two ranges: 22 December (1222)
                    // through 31 December (1231), and 1 January (101) through 19 January (119).
                    1222 <= dateInt && dateInt < 1232 || 101 <= dateInt && dateInt < 120 -> Zodiac.Capricorn
                    else -> Zodiac.Unknown
                }
            } else {
                Zodiac.Unknown
            }
        }
        else -> zodiac
    }
    val country = this.profileInfo.country
    val city = this.profileInfo.city
    val onlineStatus = this.profileInfo.onlineStatus
    val lastVisitTime = this.profileInfo.lastVisitTime
    val status = this.profileInfo.status
    val partnerId = this.profileInfo.partnerId
    val partnerName = this.profileInfo.partnerName
    val vip = this.profileInfo.vip
    val friend = this.profileInfo.isFriend
    val friendshipRequested = this.profileInfo.isRequestOutPresent
    val ignored = this.profileInfo.isIgnored
    val ignoredPartial = this.profileInfo.isPartialIgnored
    val ignoredOpposite = this.profileInfo.isOppositeIgnored
    val blocked = this.profileInfo.isBlocked
    val removedLong = this.profileInfo.removedLong
    val notFound = this.profileInfo.notFound
    val ableToLike = this.profileInfo.ableToSympathyVote
    val albumsTotal = this.profileInfo.albumsCount
    val photosTotal = this.profileInfo.photosCount
    val photosApproved = this.profileInfo.photosAvailableCount
    val giftsCount = this.profileInfo.giftsCount
    // Only the image links of the gifts are kept, in list order; an empty gift list gives an empty
    // list, not null.
    val gifts = this.giftDataList.map { it.imageUrl }
    val canOutgoingCall = this.profileInfo.canOutgoingCall
    val lookForGender = this.profileInfo.lookForGender
    val lookForAgeStart = this.profileInfo.lookForAgeStart
    val lookForAgeStop = this.profileInfo.lookForAgeStop
    val marked = this.profileInfo.marked
    val greeting = this.profileInfo.greeting
    val balance = this.profileInfo.balance
    return ProfileVO(
        id = id,
        isFullData = loaded,
        avatarUrl = avatarUrl,
        name = name,
        gender = gender,
        birthdate = birthdate,
        zodiac = zodiac,
        age = age,
        country = country,
        city = city,
        onlineStatus = onlineStatus,
        lastVisitTime = lastVisitTime,
        status = status,
        partnerId = partnerId,
        partnerName = partnerName,
        vip = vip,
        isFriend = friend,
        isFriendshipRequested = friendshipRequested,
        isIgnored = ignored,
        isIgnoredPartial = ignoredPartial,
        isIgnoredOpposite = ignoredOpposite,
        isBlocked = blocked,
        removedLong = removedLong,
        notFound = notFound,
        albumsTotal = albumsTotal,
        photosTotal = photosTotal,
        photosApproved = photosApproved,
        giftsNumber = giftsCount,
        gifts = gifts,
        canOutgoingCall = canOutgoingCall,
        marked = marked,
        ableToLike = ableToLike,
        greeting = greeting,
        lookForGender = lookForGender,
        lookForAgeStart = lookForAgeStart,
        lookForAgeStop = lookForAgeStop,
        balance = balance
    )
}

/**
 * The mapping for callers that name the mapper: the same ProfileVO as [toProfileVO], with the
 * small or the medium avatar.
 */
object ProfileMapper {
    /**
     * JvmStatic lets Java code call ProfileMapper.toProfileVO directly, without going through the
     * INSTANCE field.
     */
    @JvmStatic
    fun toProfileVO(profileData: ProfileData, small: Boolean): ProfileVO = profileData.toProfileVO(small)
}
