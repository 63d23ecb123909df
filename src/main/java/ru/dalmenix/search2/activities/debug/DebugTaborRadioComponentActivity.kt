/*
 * Debug screen for TaborComponentRadio. One checkbox enables or disables the first radio, another
 * stores a light or dark theme, and both radios are put into one TaborComponentGroup.
 */
package ru.dalmenix.search2.activities.debug

import android.os.Bundle

import mint.dating.R

import ru.quanotro.taborcomponents.TaborComponentActivity
import ru.quanotro.taborcomponents.TaborComponentCheckbox
import ru.quanotro.taborcomponents.TaborComponentGroup
import ru.quanotro.taborcomponents.TaborComponentRadio
import ru.dalmenix.search2.TaborComponentsThemeController

class DebugTaborRadioComponentActivity : TaborComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_components_radio)

        // This is seeded before the dark listener below is set, so it cannot trigger setTheme.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.darkCheckBox).isChecked = TaborComponentsThemeController.getTheme() == TaborComponentsThemeController.Theme.Dark

        // Only radio1 follows this box; radio2 keeps whatever enabled state the layout gives it.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.enabledCheckBox).setOnCheckedListener { _, isChecked ->
            findViewById<TaborComponentRadio>(ru.dalmenix.search.R.id.radio1).isEnabled = isChecked
        }

        // Writes Light or Dark only; the night mode is applied from the saved value when
        // TaborComponentsThemeController.init next runs.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.darkCheckBox).setOnCheckedListener { _, isChecked ->
            val theme = if (isChecked) TaborComponentsThemeController.Theme.Dark else TaborComponentsThemeController.Theme.Light
            TaborComponentsThemeController.setTheme(theme)
        }

        // The group is built from radio1 and radio2, in that order, and is not kept in any field.
        TaborComponentGroup(listOf(
            findViewById<TaborComponentRadio>(ru.dalmenix.search.R.id.radio1),
            findViewById<TaborComponentRadio>(ru.dalmenix.search.R.id.radio2)
        ))
    }
}
