/*
 * Shows the label that labels maps to the option at index in options, or an empty string if there
 * is none. When the composer check fails, only composer.P is called.
 */
package app.settings

import app.sheet.nd_2
import java.util.LinkedHashMap

class DropdownItemContent(
    val labels: LinkedHashMap<ReasonOption, String>,
    val options: List<ReasonOption>,
    val index: Int
) : (i0.e3_2, p1.o_2, Int) -> Unit {
    override fun invoke(scope: i0.e3_2, composer: p1.o_2, changed: Int) {
        if (composer.w(changed and 1, changed and 17 != 16)) {
            val option = sm.t_2.K(index, options)
            nd_2.b(labels[option] ?: "", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.P()
        }
    }
}
