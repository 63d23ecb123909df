/*
 * Stores the chosen app theme in private shared preferences and maps it onto AppCompat's default
 * night mode. init must run before setTheme or getTheme, because both use the lateinit prefs and
 * throw until it is set. The two-argument init saves the given theme first and then calls the
 * one-argument init, which reads that value back and applies it. setTheme only saves the value, so
 * the night mode changes only the next time init runs.
 */
package ru.dalmenix.search2

import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate

object TaborComponentsThemeController {

    enum class Theme {
        System,
        Light,
        Dark
    }

    private lateinit var prefs: SharedPreferences

    fun setTheme(value: Theme) {
        prefs.edit().putString("themeName", value.name).apply()
    }

    fun getTheme(): Theme {
        // A missing key falls back to System; a stored name that matches no Theme constant makes
        // valueOf throw IllegalArgumentException.
        val themeName = prefs.getString("themeName", Theme.System.name)!!
        return Theme.valueOf(themeName)
    }

    @JvmStatic
    fun init(context: Context) {
        prefs = context.getSharedPreferences("TaborComponentsThemeController", Context.MODE_PRIVATE)
        setupTheme()
    }

    @JvmStatic
    fun init(context: Context, theme: Theme) {
        prefs = context.getSharedPreferences("TaborComponentsThemeController", Context.MODE_PRIVATE)
        setTheme(theme)
        init(context)
    }

    private fun setupTheme() {
        when (getTheme()) {
            Theme.Light -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Theme.Dark -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }
}
