package ru.dalmenix.search.widgets

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaborMultiLayoutTest {

    @Test
    fun childrenWithSideMarginsWrapInsideTheWidth() {
        val layout = TaborMultiLayout(RuntimeEnvironment.getApplication())
        // Three children 100 px wide with 10 px on each side: two fit in 330 px, the third wraps.
        repeat(3) {
            layout.addView(View(layout.context), MarginLayoutParams(100, 20).apply { setMargins(10, 0, 10, 0) })
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        for (i in 0 until layout.childCount) {
            assertTrue("child $i ends at ${layout.getChildAt(i).right}", layout.getChildAt(i).right <= 330)
        }
    }
}
