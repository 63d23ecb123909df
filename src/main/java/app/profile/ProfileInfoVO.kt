/*
 * Holds one profile's values as an immutable data class and writes them onto a mutable
 * ProfileData.ProfileInfo. Callers build the value first, then pass an existing ProfileInfo, which
 * fillProfileInfo overwrites field by field.
 */
package app.profile

import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender

/**
 * isOwner is kept here, but fillProfileInfo never writes it, so it only travels with this object.
 */
data class ProfileInfoVO(
    val isOwner: Boolean,
    val photosAmount: Int,
    val gender: Gender,
    val lookForGender: Gender,
    val lookForAgeStart: Int,
    val lookForAgeStop: Int,
    val body: Int,
    val height: Int,
    val weight: Int,
    val eyes: Int,
    val appearance: Int,
    val goals: List<Int>,
    val partnerPri: List<Int>,
    val family: Int,
    val relations: Int,
    val child: Int,

    val housing: Int,
    val support: Int,
    val finance: Int,
    val transport: Int,
    val education: Int,
    val life: List<Int>,
    val characterInfo: List<Int>,
    val interests: List<Int>,
    val smoking: Int,
    val alcohol: Int,
    val activity: Int,
    val profession: Int,

    val about: String
) {

    /**
     * Assigns each listed field of profileInfo from this object and returns nothing; any
     * ProfileInfo fields not assigned here keep their earlier values.
     */
    fun fillProfileInfo(profileInfo: ProfileData.ProfileInfo) {
        // The target names this field differently: photosAmount is stored as photosAvailableCount.
        profileInfo.photosAvailableCount = photosAmount
        profileInfo.gender = gender
        profileInfo.lookForGender = lookForGender
        profileInfo.lookForAgeStart = lookForAgeStart
        profileInfo.lookForAgeStop = lookForAgeStop
        profileInfo.body = body
        profileInfo.height = height
        profileInfo.weight = weight
        profileInfo.eyes = eyes
        profileInfo.appearance = appearance

        // The lists are handed over here without filtering or sorting, so an empty goals list is
        // assigned as empty.
        profileInfo.goals = goals
        profileInfo.partnerPri = partnerPri
        profileInfo.family = family
        profileInfo.relations = relations
        profileInfo.child = child

        profileInfo.housing = housing
        profileInfo.support = support
        profileInfo.finance = finance
        profileInfo.transport = transport
        profileInfo.education = education

        profileInfo.life = life
        profileInfo.characterInfo = characterInfo
        profileInfo.interests = interests
        profileInfo.smoking = smoking
        profileInfo.alcohol = alcohol

        profileInfo.activity = activity
        profileInfo.profession = profession

        profileInfo.about = about
    }
}
