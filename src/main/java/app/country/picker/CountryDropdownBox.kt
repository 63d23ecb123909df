/*
 * Draws the dropdown box inside a u2_2 scope: first a pickerTextField showing selectedText, then a
 * menu opened by scope.a whose content is a DropdownItemsContent over the same items, callbacks
 * and expanded state. The field's change handler is CompositeLambda(0), which ignores its input.
 * The dismiss handler is a ResetFlagAction over expanded. Each handler is built only when
 * composer.G returns the sentinel a_2.a, and the new one is then handed to composer.x.
 */
package app.country.picker

import app.registration.compose.CountryNameText
import app.layout.i3_2
import app.sheet.u2_2
import androidx.compose.runtime.d2_2

/**
 * Content of the exposed dropdown box: the text field with the selected value
 * and the dropdown menu with all items.
 */
class CountryDropdownBox(
    val selectedText : String,
    val hint : String,
    val label : String,
    val expanded : d2_2,
    val items : List<Any?>,
    val onItemSelected : Function1<Any?, Any?>,
    val itemContent : CountryNameText,
    val flags : Int
) : en.o_2 {
    override fun invoke(
        p1 : Any?,
        p2 : Any?,
        p3 : Any?
    ) : Any? {
        val scope = p1 as u2_2
        val composer = p2 as p1.o_2
        val changed = p3 as Int
        val dirty = if ((changed and 6) == 0) {
            changed or (if (if ((changed and 8) == 0) composer.X(scope) else composer.I(scope)) 4 else 2)
        } else {
            changed
        }
        if (composer.w(dirty and 1, (dirty and 0x13) != 18)) {
            var onValueChange = composer.G()
            val empty = p1.o_2.a_2.a
            if (onValueChange === empty) {
                onValueChange = CompositeLambda(0)
                composer.x(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onValueChange as Function1<Any?, Any?>
            pickerTextField(null, selectedText, function, hint, label, false, null, null, null, null, true, true, true, false, null, composer, 384, 54,
                    50145)
            val expanded = this.expanded
            val isExpanded = expanded.getValue() as Boolean
            var onDismissRequest = composer.G()
            if (onDismissRequest === empty) {
                onDismissRequest = ResetFlagAction(0, expanded)
                composer.x(onDismissRequest)
            }
            scope.a(isExpanded, onDismissRequest as Function0<*>, i3_2.d(g2.h_2.a_2.b, 1.0f), null,
                    z1.j_2.c(1199944029, composer, DropdownItemsContent(items, onItemSelected, expanded, itemContent, flags)),
                    composer, 0x61b0 or ((dirty shl 15) and 0x70000))
        } else {
            composer.P()
        }
        return Unit
    }

}
