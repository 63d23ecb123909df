package resources

import mint.dating.R

/**
 * Resources of the theme settings screen's previews, by the names the screen uses.
 */
object StringIds {
    val previewMessageText = R.string.settings_theme_preview_message_text
    val previewProfileNameFirst = R.string.settings_theme_preview_name_first
    val previewProfileNameSecond = R.string.settings_theme_preview_name_second
    val previewProfileNameThird = R.string.settings_theme_preview_name_third
    /** Must be the name of a Country constant: the preview parses it with Country.valueOf. */
    val previewProfileCountry = R.string.settings_theme_preview_country
    val previewProfileCity = R.string.settings_theme_preview_city
    val genderWordMale = R.string.settings_theme_gender_male
    val genderWordFemale = R.string.settings_theme_gender_female
    val genderAgeExactFormat = R.string.settings_theme_gender_age_exact
    val genderAgeRangeFormat = R.string.settings_theme_gender_age_range
    val genderAgeToFormat = R.string.settings_theme_gender_age_to
    val genderAgeFromFormat = R.string.settings_theme_gender_age_from
    val genderAnyAgeFormat = R.string.settings_theme_gender_any_age
}

object Anims {
    /** Used for both sides of the screen's restart after the theme changes. */
    val restartTransition = R.anim.settings_theme_restart
}

object Dimens {
    val messagePreviewSpacing = R.dimen.settings_theme_preview_message_spacing
}

object Drawables {
    val messagesPreviewBackground = R.drawable.settings_theme_messages_preview_background
    val profilesPreviewBackground = R.drawable.settings_theme_profiles_preview_background
}

/** Bitmaps: the previews decode them with BitmapFactory. */
object Images {
    val previewMessagePhoto = R.drawable.settings_theme_preview_photo
    val previewAvatarFirst = R.drawable.settings_theme_preview_avatar_first
    val previewAvatarSecond = R.drawable.settings_theme_preview_avatar_second
    val previewAvatarThird = R.drawable.settings_theme_preview_avatar_third
}
