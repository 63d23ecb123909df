/*
 * Debug screen for a TaborComponentEditText. One checkbox toggles whether the edit text is
 * enabled, and another stores a light or dark theme through TaborComponentsThemeController. The
 * dark box is seeded from the stored theme before its listener is set, so opening the screen
 * leaves the preference unchanged.
 */
package ru.dalmenix.search2.activities.debug

import android.os.Bundle

import mint.dating.R

import ru.quanotro.taborcomponents.TaborComponentActivity
import ru.quanotro.taborcomponents.TaborComponentCheckbox
import ru.quanotro.taborcomponents.TaborComponentEditText
import ru.dalmenix.search2.TaborComponentsThemeController

class DebugTaborEditTextComponentActivity : TaborComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_components_edittext)

        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.darkCheckBox).isChecked = TaborComponentsThemeController.getTheme() == TaborComponentsThemeController.Theme.Dark

        // Only the view with the editTextWithHeader id is affected.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.enabledCheckBox).setOnCheckedListener { _, isChecked ->
            findViewById<TaborComponentEditText>(ru.dalmenix.search.R.id.editTextWithHeader).isEnabled = isChecked
        }

        // This only saves the preference. A stored System theme shows as unchecked, so the first
        // tap writes Dark.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.darkCheckBox).setOnCheckedListener { _, isChecked ->
            val theme = if (isChecked) TaborComponentsThemeController.Theme.Dark else TaborComponentsThemeController.Theme.Light
            TaborComponentsThemeController.setTheme(theme)
        }
    }
}
