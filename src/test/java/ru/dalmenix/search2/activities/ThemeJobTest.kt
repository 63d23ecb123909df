package ru.dalmenix.search2.activities

import android.content.res.Configuration
import android.view.View
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import ru.dalmenix.search2.TaborComponentsThemeController
import ru.dalmenix.search2.activities.settings.SettingsThemeActivity
import ru.dalmenix.search2.widgets.RadioWidget
import ru.dalmenix.search2.widgets.VoiceMessageWidget

/**
 * The theme chosen in the settings, from the start against the stand-in; a class (a process) of its
 * own, as a new night mode recreates every screen the process holds, earlier tests' too.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeJobTest {

    @Test
    fun darkThemeChosenInSettingsIsKeptAndApplied() {
        val settings = openSettings(signIn("790055731010", "sosna90"))
        tapRow(settings, settings.getString(R.string.settings_main_menu_theme))
        val theme = started(settings, SettingsThemeActivity::class.java)
        // The new night mode recreates the open screens, this one with its options' states (Robolectric
        // recreates a window only with frames running); the theme screen opens again, dark, with
        // Dark chosen and its previews, the voice message's among them, shown.
        destroyFinished()
        ShadowChoreographer.setPaused(false)
        theme.findViewById<RadioWidget>(R.id.darkThemeWidget).findViewById<View>(R.id.radioButton).performClick()
        val dark = started(theme, SettingsThemeActivity::class.java)
        assertTrue(dark.findViewById<RadioWidget>(R.id.darkThemeWidget).isChecked)
        assertEquals(TaborComponentsThemeController.Theme.Dark, TaborComponentsThemeController.getTheme())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(dark.findViewById<View>(R.id.progressBar) is VoiceMessageWidget)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun users() {
            standIn.addActivatedUser("Ася", "790055731010", "sosna90", 2)
        }
    }
}
