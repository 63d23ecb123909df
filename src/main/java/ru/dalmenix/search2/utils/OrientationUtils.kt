package ru.dalmenix.search2.utils

/**
 * Whether the profile and search screens show the orientation field (and with it the choice of the
 * gender searched for). Like the other localized features it is shown in the app's own
 * localization only; elsewhere the search keeps to the opposite gender.
 */
object OrientationUtils {

    @JvmStatic
    fun shouldShowOrientation(): Boolean = LanguageInfo.currentLanguage == LanguageInfo.defaultLanguage
}
