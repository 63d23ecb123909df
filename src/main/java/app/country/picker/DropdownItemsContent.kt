/*
 * Adds one i1.t_2.b entry per element of items. Each entry's content is a DropdownItemText, and
 * its click handler is a SelectItemAction over onItemSelected, that item and the shared state. An
 * empty list adds nothing.
 */
package app.country.picker

import app.registration.compose.CountryNameText
import androidx.compose.runtime.d2_2

/**
 * Content of the exposed dropdown menu: one menu item per entry.
 */
class DropdownItemsContent(items: List<Any?>, onItemSelected: Function1<Any?, Any?>, state: d2_2, itemText: CountryNameText, flags: Int) : en.o_2 {
    val items = items
    val onItemSelected = onItemSelected
    val state = state
    val itemText = itemText
    val flags = flags

    override fun invoke(p1 : Any?, p2 : Any?, p3 : Any?) : Any? {
        val composer = p2 as p1.o_2
        val changed = p3 as Int
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            for (item in items) {
                val onItemSelected = this.onItemSelected
                val invalid = composer.X(onItemSelected) or composer.I(item)
                var onClick = composer.G()
                // Each loop pass reads its own G value. The action is rebuilt when onItemSelected
                // or the item tests true, or when G returns the sentinel.
                if (invalid || onClick === p1.o_2.a_2.a) {
                    onClick = SelectItemAction(onItemSelected, item, state)
                    composer.x(onClick)
                }
                i1.t_2.b(onClick as Function0<*>, null, false, null, z1.j_2.c(-1337227581, composer, DropdownItemText(itemText, item, flags)), composer, 196608,
                        30)
            }
        } else {
            composer.P()
        }
        return Unit
    }

}
