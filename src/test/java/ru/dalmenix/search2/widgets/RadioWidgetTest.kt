/*
 * Checks that RadioWidget calls its checked listener only when its radio button is tapped, never
 * when isChecked is set in code, and that the tap leaves it checked.
 */
package ru.dalmenix.search2.widgets

import android.widget.RadioButton
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadioWidgetTest {

    @Test
    fun onlyATapIsReported() {
        val widget = RadioWidget(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val reported = mutableListOf<Boolean>()
        widget.setOnCheckedListener { reported.add(it) }

        widget.isChecked = true
        widget.isChecked = true
        widget.isChecked = false
        assertEquals(emptyList<Boolean>(), reported)

        // The widget was left unchecked just before this tap, so the one report is true.
        widget.findViewById<RadioButton>(R.id.radioButton).performClick()
        assertTrue(widget.isChecked)
        assertEquals(listOf(true), reported)
    }
}
