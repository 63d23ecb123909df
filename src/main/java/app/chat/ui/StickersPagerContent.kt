/*
 * Renders one page of a sticker pager. The page at the given index is read from pageState's list:
 * an empty sticker list shows an icon above a message, and a non-empty one shows a four-column
 * grid. The grid content, a StickersGridContent, is kept across calls and rebuilt only when the
 * pages, the index or pageContent change. A StickersScrollbarState wraps the grid state and feeds
 * a ScrollbarModifierFactory, which is applied to the grid's modifier.
 */
package app.chat.ui

import app.layout.i3_2
import app.sheet.nd_2
import mint.dating.R
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2
import typography.AppTypography
import typography.TypographyLocals

class StickersPagerContent(val pageContent: (Any?) -> Any?, val pageState: MutableState<*>) : en.p_2 {
    @Suppress("UNCHECKED_CAST")
    override fun d(scopeArg: Any?, pageArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val idx = pageArg as Int
        val composer = composerArg as o_2
        val changed = changedArg as Int
        val pages = pageState
        // idx must lie inside the list and each element must be a StickersPage, or this line
        // throws IndexOutOfBoundsException or ClassCastException.
        val empty = ((pages.value as List<*>)[idx] as StickersPage).stickers.isEmpty()
        val modifier = g2.h_2.a_2.b
        if (empty) {
            composer.Y(679549790)
            val columnModifier = i3_2.b(0.0f, 300, 1, modifier).J1(i3_2.c)
            val measurePolicy = i0.a0_2.a(i0.f_2.e, g2.b_2.a_2.n, composer, 54)
            val compositeKey = composer.q().hashCode()
            val localMap = composer.u()
            val materialized = g2.g_2.c(columnModifier, composer)
            val nodeFactory = h3.g_2.a_2.b_5
            // When composer.l() returns null, hp.e0_2.d() runs and a NullPointerException ends the
            // call, so no layout is emitted.
            if (composer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            composer.M()
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
            x4_2.b(h3.g_2.a_2.g, compositeKey, composer)
            x4_2.a(composer, h3.g_2.a_2.h)
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
            a0.y1_2.a(n3.c_2.a(R.drawable.ic_stickers_history_empty, 0, composer), null, i3_2.k(modifier, 96f), null,
                f3.j_2.a_2.f, 0.0f, null, composer, 25016, 104)
            val text = f8.a1_2.c(R.string.widget_stickers_view_stickers_empty, composer)
            val style = (composer.r(TypographyLocals.localTypography) as AppTypography).bodyStyle
            nd_2.b(text, null, n3.a_2.a(R.color.taborTextColor, composer), 0L, null, 0L, null, null, 0L, 0, false, 0,
                0, null, style, composer, 0, 0, 65530)
            composer.z()
            composer.S()
        } else {
            composer.Y(680516463)
            val gridState = l0.a1_2.a(composer)
            val columns = l0.b_2.a_2(4)
            val scrollbarState = StickersScrollbarState(gridState)
            val scrollbarFactory = ScrollbarModifierFactory(scrollbarState)
            val gridModifier = i3_2.c(g2.g_2.a(modifier, i3.c3_2.a_5, scrollbarFactory), 1.0f)
            // The same spacing of 6 is used between rows and between columns, and a padding of 8
            // is applied on every side of the grid.
            val spacing = 6f
            val horizontalSpacing = i0.f_2.g(spacing)
            val verticalSpacing = i0.f_2.g(spacing)
            val paddingSize = 8f
            val padding = i0.w2_2(paddingSize, paddingSize, paddingSize, paddingSize)
            // Recreate the grid content when the pages, the page index or the click handler change
            val pageChanged = composer.X(pages) or
                    ((((changed and 0x70) xor 0x30) > 32 && composer.e(idx)) || (changed and 0x30) == 32)
            val onClick = pageContent
            val changedAll = pageChanged or composer.X(onClick)
            var content = composer.G()
            if (changedAll || content === o_2.a_2.a) {
                content = StickersGridContent(idx, onClick, pages)
                composer.x(content)
            }
            l0.h_2.a(columns, gridModifier, gridState, padding, verticalSpacing, horizontalSpacing, null, false, null,
                content as (Any?) -> Any?, composer, 1772544)
            composer.S()
        }
        return Unit
    }
}
