/*
 * Debug screen that mirrors the state of one slider (the view with id sliderView) into text fields
 * and checkboxes, then routes every later edit back into that slider. onCreate first copies the
 * slider's headline, limits, ranged and enabled flags and the global theme into the controls, and
 * only then attaches the listeners. From that point each control writes straight into the slider,
 * or into TaborComponentsThemeController for the dark checkbox. No state is kept in the activity
 * itself; every handler looks the views up again with findViewById.
 */
package ru.dalmenix.search2.activities.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import ru.quanotro.taborcomponents.TaborComponentActivity
import ru.quanotro.taborcomponents.TaborComponentCheckbox
import ru.quanotro.taborcomponents.TaborComponentSlider
import ru.dalmenix.search.R
import ru.dalmenix.search2.TaborComponentsThemeController

class DebugTaborSliderComponentActivity : TaborComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mint.dating.R.layout.activity_debug_components_slider)

        // These copies run before any watcher or listener is attached, so filling the fields here
        // does not echo back into the slider.
        findViewById<EditText>(R.id.headlineEditText).setText(findViewById<TaborComponentSlider>(R.id.sliderView).headline)
        findViewById<EditText>(R.id.minEditText).setText(findViewById<TaborComponentSlider>(R.id.sliderView).minValue.toString())
        findViewById<EditText>(R.id.maxEditText).setText(findViewById<TaborComponentSlider>(R.id.sliderView).maxValue.toString())
        findViewById<TaborComponentCheckbox>(R.id.isRangedCheckBox).isChecked = findViewById<TaborComponentSlider>(R.id.sliderView).isRanged
        findViewById<TaborComponentCheckbox>(R.id.enabledCheckBox).isChecked = findViewById<TaborComponentSlider>(R.id.sliderView).isEnabled
        // The dark checkbox shows the process-wide theme from TaborComponentsThemeController, not
        // a property of the slider.
        findViewById<TaborComponentCheckbox>(R.id.darkCheckBox).isChecked = TaborComponentsThemeController.getTheme() == TaborComponentsThemeController.Theme.Dark

        // The headline is passed through as typed, so clearing the field sets an empty headline.
        findViewById<EditText>(R.id.headlineEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TaborComponentSlider>(R.id.sliderView).headline = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.minEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text that does not parse as an Int, such as an empty field or a lone "-", falls
                // back to the current minValue, so the slider keeps its value while the user is
                // typing; entering "1" then "12" sets 1 and then 12.
                findViewById<TaborComponentSlider>(R.id.sliderView).minValue = s.toString().toIntOrNull() ?: findViewById<TaborComponentSlider>(R.id.sliderView).minValue
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.maxEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same fallback as the minimum field: unparsable text reassigns the current
                // maxValue instead of changing it.
                findViewById<TaborComponentSlider>(R.id.sliderView).maxValue = s.toString().toIntOrNull() ?: findViewById<TaborComponentSlider>(R.id.sliderView).maxValue
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Checkbox changes are applied to the slider at once, with no confirmation step.
        findViewById<TaborComponentCheckbox>(R.id.isRangedCheckBox).setOnCheckedListener { _, isChecked -> findViewById<TaborComponentSlider>(R.id.sliderView).isRanged = isChecked }
        findViewById<TaborComponentCheckbox>(R.id.enabledCheckBox).setOnCheckedListener { _, isChecked -> findViewById<TaborComponentSlider>(R.id.sliderView).isEnabled = isChecked }
        // Checking selects Theme.Dark and unchecking selects Theme.Light, so the theme is global
        // rather than limited to this slider.
        findViewById<TaborComponentCheckbox>(R.id.darkCheckBox).setOnCheckedListener { _, isChecked -> TaborComponentsThemeController.setTheme(if(isChecked) TaborComponentsThemeController.Theme.Dark else TaborComponentsThemeController.Theme.Light) }
    }
}
