package app.shop.gift

import android.content.Context

/**
 * Remembers, per profile, that the store's how-to hint was shown, so it shows once per profile.
 */
class StorePreferences(context: Context) {
    private val preferences = context.getSharedPreferences("StorePreferences", Context.MODE_PRIVATE)

    fun isHowToShown(profileId: Long): Boolean = preferences.getBoolean(key(profileId), false)

    fun setHowToShown(profileId: Long) {
        preferences.edit().putBoolean(key(profileId), true).apply()
    }

    private fun key(profileId: Long) = "how_to_shown_$profileId"
}
