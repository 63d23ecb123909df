/*
 * Builds a handler that explains a VIP limit: it picks a template by the profile's gender, fills
 * it with the name and the limit's gender, photo, age range and country terms, and shows the text
 * in a VIP info dialog tagged with limit.toString().
 */
package app.userprofile

import app.links.showDialogIfNotShown
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import mint.dating.R
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ProfilesRepository

fun ProfileActionsFragment.handleVipLimit(limit: ProfilesRepository.ProfileLimit.VipLimit) = { profile: ProfileData ->
    val title = when (profile.profileInfo.gender) {
        // Example: a female profile, limit gender Male, no photos, ages 18..30 and Unknown country
        // give the female template with the name, the males text, empty photos, 18, 30 and two
        // empty country parts.
        Gender.Male -> R.string.limits_vip_limited_male
        Gender.Female -> R.string.limits_vip_limited_female
        else -> R.string.limits_vip_limited_unknown
    }

    val name = profile.profileInfo.name
    val sex = when (limit.gender) {
        // Any other limit gender uses the males-and-females text.
        Gender.Male -> getString(R.string.limits_vip_limited_vip_males)
        Gender.Female -> getString(R.string.limits_vip_limited_vip_females)
        else -> getString(R.string.limits_vip_limited_vip_males_and_females)
    }
    val photos = if (limit.hasPhotos) getString(R.string.limits_vip_limited_vip_with_photos) else ""
    val minAge = limit.ageRange.first
    val maxAge = limit.ageRange.last
    val countryName = if (limit.country != Country.Unknown) getString(R.string.limits_vip_limited_vip_country) else ""
    val country = if (limit.country != Country.Unknown) " " + CountryMap.instance().caseNameByCountry(ru.dalmenix.structures.enums.Country.fromId(limit.country.toId())) else ""

    val message = getString(title, name, sex, photos, minAge, maxAge, countryName, country)
    val dialog = InfoDialogFragment.newInstance(InfoDialogFragment.Type.VIP_MESSAGE, message)
    showDialogIfNotShown(dialog, parentFragmentManager, limit.toString())
}
