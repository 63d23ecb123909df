/*
 * Debug screen for trying out a TaborComponentButton. Spinners set its size and color, checkboxes
 * set rounded, outline and enabled, and another checkbox stores a light or dark theme. onCreate
 * inflates the layout, fills both spinners, and wires each control to one button property. It also
 * seeds the dark checkbox from TaborComponentsThemeController. onSetupTheme then recolors the
 * spinner popups from the current component theme.
 */
package ru.dalmenix.search2.activities.debug

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import mint.dating.R

import ru.quanotro.taborcomponents.TaborComponentActivity
import ru.quanotro.taborcomponents.TaborComponentArrayAdapter
import ru.quanotro.taborcomponents.TaborComponentButton
import ru.quanotro.taborcomponents.TaborComponentCheckbox
import ru.quanotro.taborcomponents.TaborComponentsTheme
import ru.dalmenix.search2.TaborComponentsThemeController

class DebugTaborButtonComponentActivity : TaborComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_components_buttons)

        // The listener below passes the selected position itself as the button's color, so the
        // label order sets the mapping: Green is 0, Red 1, Orange 2, Gray 3. Reordering the labels
        // changes which color each one picks.
        findViewById<Spinner>(ru.dalmenix.search.R.id.colorSpinner).adapter = TaborComponentArrayAdapter(this, arrayOf(
            "Green",
            "Red",
            "Orange",
            "Gray"
        ))

        // Positions go straight to the button's size in the same way: Large is 0, Medium 1, Small
        // 2.
        findViewById<Spinner>(ru.dalmenix.search.R.id.sizeSpinner).adapter = TaborComponentArrayAdapter(this, arrayOf(
            "Large",
            "Medium",
            "Small"
        ))

        findViewById<Spinner>(ru.dalmenix.search.R.id.sizeSpinner).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Android spinners normally report their initial selection too, so on opening the
                // button can be set to size 0 without any touch.
                findViewById<TaborComponentButton>(ru.dalmenix.search.R.id.taborButton).size = position
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        findViewById<Spinner>(ru.dalmenix.search.R.id.colorSpinner).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The raw position is used as the color index, with no lookup.
                findViewById<TaborComponentButton>(ru.dalmenix.search.R.id.taborButton).color = position
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        // The box is seeded before the dark listener at the bottom is attached, so seeding it
        // cannot call setTheme. A stored System theme shows as unchecked, so the first tap stores
        // Dark.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.darkCheckBox).isChecked = TaborComponentsThemeController.getTheme() == TaborComponentsThemeController.Theme.Dark

        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.roundedCheckBox).setOnCheckedListener { _, isChecked ->
            findViewById<TaborComponentButton>(ru.dalmenix.search.R.id.taborButton).isRounded = isChecked
        }

        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.outlineCheckbox).setOnCheckedListener { _, isChecked ->
            findViewById<TaborComponentButton>(ru.dalmenix.search.R.id.taborButton).isOutline = isChecked
        }

        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.enabledCheckBox).setOnCheckedListener { _, isChecked ->
            findViewById<TaborComponentButton>(ru.dalmenix.search.R.id.taborButton).isEnabled = isChecked
        }

        // setTheme only writes the preference and does not call AppCompatDelegate; the night mode
        // is applied from that preference when TaborComponentsThemeController.init runs.
        findViewById<TaborComponentCheckbox>(ru.dalmenix.search.R.id.darkCheckBox).setOnCheckedListener { _, isChecked ->
            val theme = if (isChecked) TaborComponentsThemeController.Theme.Dark else TaborComponentsThemeController.Theme.Light
            TaborComponentsThemeController.setTheme(theme)
        }
    }

    /**
     * Runs the base theming first and then gives every Spinner found in the view tree the current
     * theme's backgroundRes1 as its popup background, which the spinner views need set on them
     * directly.
     */
    override fun onSetupTheme() {
        super.onSetupTheme()

        for (spinner in getChildViewFlatListWithClass(Spinner::class.java)) {
            spinner.setPopupBackgroundResource(TaborComponentsTheme.current.backgroundRes1)
        }
    }
}
