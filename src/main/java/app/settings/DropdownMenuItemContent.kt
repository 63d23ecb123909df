/*
 * Passes label to nd_2.b or calls composer.P, depending on what composer.w returns for changed.
 */
package app.settings

import app.layout.e3_2
import app.sheet.nd_2
import androidx.compose.runtime.o_2

class DropdownMenuItemContent(private val label: String) : Function3<e3_2, o_2, Int, Unit> {
    override fun invoke(scope: e3_2, composer: o_2, changed: Int) {
        // For example, changed 16 gives w(0, false) and changed 1 gives w(1, true).
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            nd_2.b(label, null, 0L, 0L, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.P()
        }
    }
}
