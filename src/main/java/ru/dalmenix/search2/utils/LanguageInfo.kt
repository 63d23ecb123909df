/*
 * Tracks the app language and maps it to the codes and numeric rule ids that other code sends out.
 * updateLanguage reads the device locale's three-letter ISO code and turns it into a Language,
 * falling back to Russian. It stores the result in currentLanguage and notifies LocalizationUtils.
 * rulesId and photoRulesId then look up per-flavor tables keyed by currentLanguage. AppFlavor must
 * be registered before either property is read.
 */
package ru.dalmenix.search2.utils

import flavor.AppFlavor
import flavor.Flavor
import java.util.Locale

object LanguageInfo {
    enum class Language {
        Russian,
        Kazakh,
        Polish,
        Romanian,
        Ukrainian,
        English
    }

    /**
     * Keys are the three-letter codes that Locale.isO3Language returns, e.g. a "uk" locale gives
     * "ukr" and maps to Ukrainian; any code not listed here falls back to defaultLanguage.
     */
    private val iso3ToLanguageMap = mapOf(
        "rus" to Language.Russian,
        "kaz" to Language.Kazakh,
        "pol" to Language.Polish,
        "ron" to Language.Romanian,
        "ukr" to Language.Ukrainian,
        "eng" to Language.English
    )

    /**
     * These API names are not the ISO codes for every language: Kazakh is "kzh" rather than "kaz",
     * and Romanian is "rom" rather than "ron". Look names up here and never pass the iso3 key
     * through.
     */
    private val languageToApiNameMap = mapOf(
        Language.Russian to "rus",
        Language.Kazakh to "kzh",
        Language.Polish to "pol",
        Language.Romanian to "rom",
        Language.Ukrainian to "ukr",
        Language.English to "eng"
    )

    // Для флейворов Tabor Google
    private val taborGoogleRulesIdMap = mapOf(
        Language.Russian to 355,
        Language.Ukrainian to 1225,
        Language.English to 1409,
        Language.Romanian to 1007,
        Language.Polish to 1328,
        Language.Kazakh to 1422
    )

    // Для флейворов Mint Google
    private val mintGoogleRulesIdMap = mapOf(
        Language.Russian to 709,
        Language.Ukrainian to 1278,
        Language.English to 1411,
        Language.Romanian to 1416,
        Language.Polish to 1419,
        Language.Kazakh to 1426
    )

    // Для флейворов Tabor Huawei
    private val taborHuaweiRulesIdMap = mapOf(
        Language.Russian to 624,
        Language.Ukrainian to 1405,
        Language.English to 1413,
        Language.Romanian to 1113,
        Language.Polish to 1418,
        Language.Kazakh to 1424
    )

    // Для флейворов Mint Huawei
    private val mintHuaweiRulesIdMap = mapOf(
        Language.Russian to 794,
        Language.Ukrainian to 1407,
        Language.English to 1415,
        Language.Romanian to 1417,
        Language.Polish to 1420,
        Language.Kazakh to 1428
    )

    private val taborPhotoRulesIdMap = mapOf(
        Language.Russian to 460,
        Language.Ukrainian to 1243,
        Language.English to 1469,
        Language.Romanian to 1025,
        Language.Polish to 1346,
        Language.Kazakh to 1663
    )

    private val mintPhotoRulesIdMap = mapOf(
        Language.Russian to 772,
        Language.Ukrainian to 1296,
        Language.English to 1564,
        Language.Romanian to 1665,
        Language.Polish to 1666,
        Language.Kazakh to 1664
    )

    @JvmStatic
    fun languageToApiName(language: Language): String {
        // Each enum value has an entry, so the "rus" fallback is only reached if a value is added
        // to Language without also being added to this map.
        return languageToApiNameMap[language] ?: "rus"
    }

    /**
     * Order matters: the first element becomes defaultLanguage, so moving Russian from the front
     * changes every fallback in this object.
     */
    @JvmStatic
    val availableLanguages = listOf(
        Language.Russian,
        Language.Romanian,
        Language.English,
        Language.Ukrainian,
        Language.Polish,
        Language.Kazakh
    )

    @JvmStatic
    val defaultLanguage = availableLanguages.first()

    /**
     * Holds Russian until updateLanguage first runs, and only updateLanguage writes it, so rule
     * ids read earlier always resolve for Russian.
     */
    @JvmStatic
    var currentLanguage = defaultLanguage
        private set

    /**
     * Throws IllegalStateException if AppFlavor.current is null. If currentLanguage has no entry,
     * the lookup uses the Russian entry and then 0.
     */
    val photoRulesId: Int
        get() {
            checkNotNull(AppFlavor.current) { "AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения" }
            val flavor = checkNotNull(AppFlavor.current) { "AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения" }
            val rule = when (flavor.flavorType) {
                Flavor.GOOGLE,
                Flavor.HUAWEI -> mintPhotoRulesIdMap
            }
            return rule[currentLanguage] ?: rule[Language.Russian] ?: 0
        }

    /**
     * Example: on a Huawei flavor with currentLanguage Ukrainian this returns 1407, and on Google
     * with English it returns 1411.
     */
    val rulesId: Int
        get() {
            checkNotNull(AppFlavor.current) { "AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения" }
            val flavor = checkNotNull(AppFlavor.current) { "AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения" }
            val rule = when (flavor.flavorType) {
                Flavor.GOOGLE -> mintGoogleRulesIdMap
                Flavor.HUAWEI -> mintHuaweiRulesIdMap
            }
            return rule[currentLanguage] ?: rule[Language.Russian] ?: 0
        }

    fun updateLanguage() {
        val language = try {
            // isO3Language can throw MissingResourceException when the locale has no three-letter
            // code; the catch below turns that into defaultLanguage instead of failing.
            val iso = Locale.getDefault().isO3Language
            iso3ToLanguageMap[iso] ?: defaultLanguage
        } catch (_: Exception) {
            defaultLanguage
        }

        val previous = currentLanguage
        // Ensures currentLanguage is always an element of availableLanguages, even if the map
        // yields a language that is missing from that list.
        currentLanguage = when {
            !availableLanguages.contains(language) -> defaultLanguage
            else -> language
        }
        // Called on every update, even when previous equals the new language, so the listener must
        // tolerate unchanged values.
        LocalizationUtils.onLanguageChanged(previous, currentLanguage)
    }

    /**
     * Called on every change of the activity tracker's resume count; MainApplication2 wires it when
     * it builds the tracker, and the observer is never removed. The locale is re-read only when
     * previousResumeCount is 0, not on every resume-count change.
     */
    fun onSettingsChanged(previousResumeCount: Int) {
        if (previousResumeCount == 0) {
            updateLanguage()
        }
    }
}
