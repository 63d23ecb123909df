/*
 * Two width helpers cooperate through ThemeLocals.LocalDialogWidth. ScreenWidthPadding computes a
 * width from the screen and hands it to its content under that local, and DialogSurface reads the
 * local back to size a surface filled with the theme's dialog colours. DialogSurface therefore
 * gets the padded width only when it runs inside content supplied with LocalDialogWidth.
 */
package app.dialog3

import android.content.res.Configuration
import app.dialogs.ScreenWidthPaddingRecompose
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.layout.i3_2
import app.sheet.wa_2
import i3.t0_2
import app.graphics.layer.s2_2

/**
 * Provides the dialog width, the screen width less [spaces] on each side, to [content].
 */
fun ScreenWidthPadding(
	spaces: Float,
	content: z1.i_2,
	composer: p1.o_2,
	changed: Int
) {
	val restartComposer = composer.j(1312714147)
	var dirty: Int
	if ((changed and 6) == 0) {
		dirty = (if (restartComposer.d(spaces)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (restartComposer.I(content)) 32 else 16)
	}
	if (restartComposer.w(dirty and 1, (dirty and 0x13) != 18)) {
		val dialogWidthLocal = ThemeLocals.LocalDialogWidth
		// Width is the screen width in dp minus spaces on both sides: 360 dp with spaces 16 gives
		// 328.
		val width = (restartComposer.r(t0_2.a_5) as Configuration).screenWidthDp - 2 * spaces
		p1.z_2.a(dialogWidthLocal.a(e4.h_2(width)), content, restartComposer, (dirty and 0x70) or 8)
	} else {
		restartComposer.P()
	}
	val scope = restartComposer.m()
	if (scope != null) {
		// The stored ScreenWidthPaddingRecompose holds the original spaces, content and changed
		// values.
		scope.d = ScreenWidthPaddingRecompose(spaces, content, changed)
	}
}

/**
 * Surface of the dialog width, rounded by [shape] (28 by default).
 */
fun DialogSurface(
	shape: s2_2?,
	content: z1.i_2,
	composer: p1.o_2,
	changed: Int,
	defaults: Int
) {
	var surfaceShape = shape
	val restartComposer = composer.j(-1141866796)
	var dirty = (if ((defaults and 1) == 0 && restartComposer.X(surfaceShape)) 4 else 2) or changed
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (restartComposer.I(content)) 32 else 16)
	}
	if (restartComposer.w(dirty and 1, (dirty and 0x13) != 18)) {
		restartComposer.K()
		if ((changed and 1) != 0 && !restartComposer.R()) {
			restartComposer.P()
			if ((defaults and 1) != 0) {
				dirty = dirty and 0xe.inv()
			}
		} else if ((defaults and 1) != 0) {
			// When defaults bit 1 is set, the shape becomes r0.g_2.b(28) and the 0xe dirty bits
			// are cleared. The passed shape is kept on the branch taken when changed bit 1 is set
			// and restartComposer.R() returns false.
			surfaceShape = r0.g_2.b(28)
			dirty = dirty and 0xe.inv()
		}
		val resolvedShape = surfaceShape
		restartComposer.A()
		// The cast requires LocalDialogWidth to hold an e4.h_2; any other value throws
		// ClassCastException.
		val width = (restartComposer.r(ThemeLocals.LocalDialogWidth) as e4.h_2).b
		val modifier = i3_2.n(g2.h_2.a_2.b, width)
		val colorsLocal = ThemeLocals.LocalColors
		wa_2.a(modifier, resolvedShape, (restartComposer.r(colorsLocal) as ThemeColors).backgroundDialog,
			(restartComposer.r(colorsLocal) as ThemeColors).textPrimary, null, 0.0f, content, restartComposer,
			((dirty shl 3) and 0x70) or ((dirty shl 15) and 0x380000), 48)
		surfaceShape = resolvedShape
	} else {
		restartComposer.P()
	}
	val scope = restartComposer.m()
	if (scope != null) {
		// The recorded shape is the resolved one, so the default of 28 is stored when the caller
		// passed none.
		scope.d = DialogSurfaceRecompose(surfaceShape, content, changed, defaults)
	}
}
