package ru.dalmenix.search2.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Which features the app's current localization offers. The app's own localization is the default
 * language of [LanguageInfo]; the prices feature, the tests and the feeds are offered in it only.
 * A change of the current language emits on [featuresChangedFlow], so the menus are rebuilt.
 */
object LocalizationUtils {

    private val featuresChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmStatic
    val featuresChangedFlow: SharedFlow<Unit> = featuresChanged.asSharedFlow()

    private fun isOwnLocalization(): Boolean = LanguageInfo.currentLanguage == LanguageInfo.defaultLanguage

    @JvmStatic
    fun hasFeature(): Boolean = isOwnLocalization()

    @JvmStatic
    fun hasTestsFeature(): Boolean = isOwnLocalization()

    @JvmStatic
    fun hasFeedsFeature(): Boolean = isOwnLocalization()

    /** Called by [LanguageInfo.updateLanguage]; only a real change of the language emits. */
    fun onLanguageChanged(previous: LanguageInfo.Language, current: LanguageInfo.Language) {
        if (previous != current) {
            featuresChanged.tryEmit(Unit)
        }
    }
}
