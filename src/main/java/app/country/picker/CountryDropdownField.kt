/*
 * Builds the country dropdown. On the active branch it keeps a d2_2 flag created once with
 * cj.c_2.i(false) and turns selectedItem into text through itemContent. It then passes the flag,
 * an ExpandedChangeAction over it and a CountryDropdownBox carrying every input to i1.i3_2.a, so
 * the same flag, list and onItemSelected reach each menu entry. At the end it stores a
 * CountryDropdownFieldRestart in the scope returned by composer1.m, when that scope is not null.
 */
package app.country.picker

import app.registration.compose.CountryNameText
import app.layout.i3_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3_2

object CountryDropdownField {
    @JvmStatic
    fun display(
        items : List<Any?>,
        selectedItem : Any?,
        onItemSelected : Function1<Any?, Any?>,
        hint : String,
        label : String,
        itemContent : CountryNameText,
        modifier : g2.h_2?,
        enabled : Boolean,
        composer : p1.o_2,
        changed : Int
    ) {
        var enabledState = enabled
        val composer1 = composer.j(-947212810)
        val dirty1 = (if (composer1.I(items)) 4 else 2) or changed or (if (composer1.X(selectedItem)) 32 else 16)
        // 0x6d80000 is always ORed in. 38347922 equals 0x2492492, so the branch test compares the
        // dirty bits under mask 0x2492493 with that pattern.
        val dirty = (if ((changed and 0x180) == 0) dirty1 or (if (composer1.I(onItemSelected)) 256 else 128) else dirty1) or (if (composer1.X(hint)) 2048 else 1024) or
                (if (composer1.X(label)) 16384 else 8192) or (if (composer1.I(itemContent)) 131072 else 65536) or 0x6d80000
        val resultModifier: g2.h_2?
        if (composer1.w(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            var expandedState = composer1.G()
            val empty = p1.o_2.a_2.a
            if (expandedState === empty) {
                expandedState = cj.c_2.i(false)
                composer1.x(expandedState)
            }
            val expanded = expandedState as d2_2
            var selectedText: String?
            if (selectedItem == null) {
                composer1.Y(-481296521)
                composer1.S()
                selectedText = null
            } else {
                composer1.Y(-481296520)
                // dirty shr 12 and 0x70 moves itemContent's bit down: I(itemContent) true (131072)
                // yields 32, and false (65536) yields 16.
                selectedText = itemContent.invoke(selectedItem, composer1, dirty shr 12 and 0x70) as String?
                composer1.S()
            }
            // A null selectedItem, or itemContent returning null, leaves the field showing an
            // empty string.
            if (selectedText == null) {
                selectedText = ""
            }
            val isExpanded = expanded.getValue() as Boolean
            var onExpandedChange = composer1.G()
            if (onExpandedChange === empty) {
                onExpandedChange = ExpandedChangeAction(expanded, 0)
                composer1.x(onExpandedChange)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onExpandedChange as Function1<Any?, Any?>
            val companion = g2.h_2.a_2.b
            i1.i3_2.a(isExpanded, function, i3_2.d(companion, 1.0f),
                    z1.j_2.c(-2022578932, composer1, CountryDropdownBox(selectedText, hint, label, expanded, items, onItemSelected, itemContent, dirty)), composer1, 3120)
            // On this branch the restart gets enabled as true and the companion g2.h_2.a_2.b as
            // modifier, not the passed values. The skip branch keeps the passed modifier.
            enabledState = true
            resultModifier = companion
        } else {
            composer1.P()
            resultModifier = modifier
        }
        val scope: f3_2? = composer1.m()
        if (scope != null) {
            scope.d = CountryDropdownFieldRestart(items, selectedItem, onItemSelected, hint, label, itemContent, resultModifier, enabledState, changed)
        }
    }

}
