/*
 * Lays out a full-width column that shows the dialog title, when present, above a caller-supplied
 * content slot. DialogScaffoldWithHeader wraps it so the title comes first on the dialog surface.
 */
package app.dialog3

import app.dialogmodel.DialogData
import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import androidx.compose.runtime.x4_2
import s3.c3_2

/**
 * Dialog column with an optional title above the custom content.
 *
 * @param data Dialog data
 * @param content Custom content shown below the title
 */
class DialogHeader(
	private val data: DialogData.Info,
	private val content: z1.i_2
) : en.o_2 {

	override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
		val composer = composerArg as p1.o_2
		val changed = changedArg as Int
		if (composer.w(changed and 1, (changed and 0x11) != 16)) {
			// Uses the same 20 and 28 values as the column in DialogContent, but 24 instead of 32
			// as the last r2_2.j value.
			val modifier = r2_2.j(r2_2.h(20f, 0.0f, 2, i3_2.d(g2.h_2.a_2.b, 1.0f)), 0.0f, 28f, 0.0f, 24f, 5)
			val measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0)
			val compositeKeyHash = composer.q().hashCode()
			val localMap = composer.u()
			val materialized = g2.g_2.c(modifier, composer)
			val constructor = h3.g_2.a_2.b_5
			if (composer.l() == null) {
				hp.e0_2.d()
				throw NullPointerException()
			}
			composer.M()
			if (composer.h()) {
				composer.O(constructor)
			} else {
				composer.v()
			}
			x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
			x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
			x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
			x4_2.a(composer, h3.g_2.a_2.h)
			x4_2.b(h3.g_2.a_2.d_4, materialized, composer)
			val title = data.dialog.title
			if (title == null) {
				composer.Y(-1444180315)
				composer.S()
			} else {
				composer.Y(-1444180314)
				// Unlike DialogContent, the title style is fixed here: size 20, line height 22,
				// weight w3.o_2.d and colour 0L rather than the theme typography.
				val fontSize = e4.v_2.i(20)
				val lineHeight = e4.v_2.i(22)
				val fontWeight = w3.o_2.d
				val style = c3_2(0L, fontSize, fontWeight, null, null, 0L, null, 0, 0, lineHeight, 16646137)
				nd_2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
				composer.S()
			}
			// content runs after the title inside the same column, and it also runs when the title
			// is null.
			content.invoke(i0.e0_2.a, composer, 6)
			composer.z()
		} else {
			composer.P()
		}
		return Unit
	}
}
