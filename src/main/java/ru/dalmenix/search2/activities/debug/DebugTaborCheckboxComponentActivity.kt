/*
 * Debug screen for a TaborComponentCheckbox. Plain Android CheckBoxes switch its type between 0
 * and 1, toggle whether it is enabled, and store a light or dark theme. Because these controls are
 * standard CheckBoxes, onSetupTheme paints their text with the component theme's checkbox text
 * colors.
 */
package ru.dalmenix.search2.activities.debug

import android.os.Bundle
import android.widget.CheckBox

import androidx.core.content.ContextCompat

import mint.dating.R

import ru.quanotro.taborcomponents.TaborComponentActivity
import ru.quanotro.taborcomponents.TaborComponentCheckbox
import ru.quanotro.taborcomponents.TaborComponentsTheme
import ru.dalmenix.search2.TaborComponentsThemeController

class DebugTaborCheckboxComponentActivity : TaborComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_components_checkbox)

        // A checked heart box gives type 1 and an unchecked one gives 0; no other type is set
        // here.
        findViewById<CheckBox>(ru.dalmenix.search.R.id.heartCheckBox).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.checkbox1).type = if (isChecked) 1 else 0
        }

        // A standard CheckBox fires its change listener when setChecked is called, so this seeding
        // must stay above the listener at the bottom, or opening the screen would rewrite the
        // stored theme.
        findViewById<CheckBox>(ru.dalmenix.search.R.id.darkCheckBox).isChecked =
            TaborComponentsThemeController.getTheme() == TaborComponentsThemeController.Theme.Dark

        findViewById<CheckBox>(ru.dalmenix.search.R.id.enabledCheckBox).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.checkbox1).isEnabled = isChecked
        }

        // A stored System theme shows as unchecked, and any toggle writes Light or Dark, never
        // System.
        findViewById<CheckBox>(ru.dalmenix.search.R.id.darkCheckBox).setOnCheckedChangeListener { _, isChecked ->
            val theme =
                if (isChecked) TaborComponentsThemeController.Theme.Dark else TaborComponentsThemeController.Theme.Light
            TaborComponentsThemeController.setTheme(theme)
        }
    }

    override fun onSetupTheme() {
        super.onSetupTheme()

        // A color state list keeps separate colors per state, such as disabled, which a single
        // color value would lose.
        for (checkBox in getChildViewFlatListWithClass(CheckBox::class.java)) {
            checkBox.setTextColor(
                ContextCompat.getColorStateList(
                    this,
                    TaborComponentsTheme.current.taborComponentCheckbox.textRes
                )
            )
        }
    }
}
