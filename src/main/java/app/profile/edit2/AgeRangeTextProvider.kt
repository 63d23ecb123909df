/*
 * Builds the info block that shows a chosen age range. It copies the profile with the whole-number
 * bounds, lets toInfoBlock build the block from that copy, and then replaces only the block's text
 * with a resource string suited to the range.
 */
package app.profile.edit2

import android.content.res.Resources
import mint.dating.R
import profiledata.InfoBlock
import profiledata.ProfileInfo
import profiledata.toInfoBlock

/**
 * Поставщик блока с текстом выбранного желательного возраста.
 * @param range выбранный возраст
 * @param state профиль
 * @param resources ресурсы для приложения
 */
class AgeRangeTextProvider(
    val range: ClosedFloatingPointRange<Float>,
    val state: ProfileInfo,
    val resources: Resources
) : () -> InfoBlock {
    override fun invoke(): InfoBlock {
        // toInt truncates toward zero, so a range of 18.7f..25.9f gives ages 18 and 25.
        val minimumAge = range.start.toInt()
        val ageToShow = IntRange(minimumAge, range.endInclusive.toInt())
        val userProfile = state.copy(
            ageFrom = minimumAge,
            ageTo = ageToShow.last
        )
        val fromAge = userProfile.toInfoBlock(resources, true)
        val toAge = ageToShow.last
        // Equal bounds, e.g. 30f..30.4f giving 30 and 30, use the one-argument string; otherwise
        // both ages fill the short form.
        val text = when (minimumAge == toAge) {
            true ->
                resources.getString(
                    R.string.user_profile_character_block_look_for_age_eq,
                    minimumAge
                )

            else ->
                resources.getString(
                    R.string.user_profile_character_block_look_for_age_short,
                    minimumAge, toAge
                )
        }
        return fromAge.copy(
            text = text
        )
    }
}
