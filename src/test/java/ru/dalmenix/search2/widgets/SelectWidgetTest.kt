/*
 * Checks SelectWidget. A selected id set in code survives a new item list that still holds it, and
 * falls back to -1 when the list does not. The select listener hears only a choice made on the
 * spinner itself.
 */
package ru.dalmenix.search2.widgets

import android.os.Looper
import android.view.View
import android.widget.Spinner
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.structures.IdNameData

@RunWith(RobolectricTestRunner::class)
class SelectWidgetTest {

    /**
     * Measures the widget, lays it out at 600 by 300 and runs the main looper's queue, so that
     * selection events the spinner posts are handled before the asserts.
     */
    private fun SelectWidget.layOut() {
        measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 600, 300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlyTheUsersChoiceIsReportedAndTheSelectedIdOutlivesNewItems() {
        val widget = SelectWidget(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val reported = mutableListOf<Int>()
        widget.setOnSelectListener { reported.add(it) }

        widget.setItems(listOf(IdNameData(5, "five"), IdNameData(7, "seven")))
        // No id has been chosen yet, which reads as -1.
        assertEquals(-1, widget.selectedId)
        widget.selectedId = 7
        widget.layOut()
        assertEquals(7, widget.selectedId)

        widget.setItems(listOf(IdNameData(7, "seven"), IdNameData(9, "nine")))
        widget.layOut()
        assertEquals(7, widget.selectedId)
        assertEquals(emptyList<Int>(), reported)

        // Position 0 is the placeholder, so position 2 is the item with id 9.
        widget.findViewById<Spinner>(R.id.spinner).setSelection(2)
        widget.layOut()
        assertEquals(listOf(9), reported)

        // Item 7 is missing from this list, so the selection drops to -1 and nothing is reported.
        widget.setItems(listOf(IdNameData(1, "one")))
        widget.layOut()
        assertEquals(-1, widget.selectedId)
        assertEquals(listOf(9), reported)
    }
}
