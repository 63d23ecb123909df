/*
 * Draws one menu entry as text: the string itemContent returns for item goes to nd_2.b, with the
 * other arguments null, zero or false.
 */
package app.country.picker

import app.registration.compose.CountryNameText
import app.sheet.nd_2

class DropdownItemText(itemText: CountryNameText, item: Any?, flags: Int) : en.o_2 {
    val itemText = itemText
    val item = item
    val flags = flags

    override fun invoke(p1 : Any?, p2 : Any?, p3 : Any?) : Any? {
        val composer = p2 as p1.o_2
        val changed = p3 as Int
        if (composer.w((changed and 1), (changed and 0x11) != 16)) {
            // Only bit 64 of flags survives the shift and mask, arriving as 8; for example,
            // 0x6d80040 gives 8.
            val itemFlags = flags shr 3 and 8
            nd_2.b(itemText.invoke(item, composer, itemFlags) as String, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070)
        } else {
            composer.P()
        }
        return Unit
    }

}
