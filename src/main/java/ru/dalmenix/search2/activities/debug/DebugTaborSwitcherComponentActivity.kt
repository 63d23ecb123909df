/*
 * Debug screen for a switcher component that offers two toggles: one enables or disables the view
 * with id switcher1, and one switches the global theme through TaborComponentsThemeController.
 * Only the dark checkbox is initialised from the current state.
 */
package ru.dalmenix.search2.activities.debug

import android.os.Bundle

import ru.quanotro.taborcomponents.TaborComponentActivity
import ru.quanotro.taborcomponents.TaborComponentCheckbox
import ru.quanotro.taborcomponents.TaborComponentSwitcher
import ru.dalmenix.search.R
import ru.dalmenix.search2.TaborComponentsThemeController

class DebugTaborSwitcherComponentActivity : TaborComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mint.dating.R.layout.activity_debug_components_switcher)

        findViewById<TaborComponentCheckbox>(R.id.darkCheckBox).isChecked = TaborComponentsThemeController.getTheme() == TaborComponentsThemeController.Theme.Dark

        // This listener affects switcher1 only, and the checkbox starts from its layout default
        // rather than from the switcher's state.
        findViewById<TaborComponentCheckbox>(R.id.enabledCheckBox).setOnCheckedListener { _, isChecked ->
            findViewById<TaborComponentSwitcher>(R.id.switcher1).setEnabled(isChecked)
        }
        // Checked selects Theme.Dark and unchecked selects Theme.Light.
        findViewById<TaborComponentCheckbox>(R.id.darkCheckBox).setOnCheckedListener { _, isChecked -> TaborComponentsThemeController.setTheme(if(isChecked) TaborComponentsThemeController.Theme.Dark else TaborComponentsThemeController.Theme.Light) }
    }
}
