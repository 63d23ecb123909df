/*
 * DialogSheet hands onDismiss, plus a body built from the content and a dismissible flag, to
 * i4.k_2.a. DialogSheetContent supplies a dialog width 16 dp narrower than the screen on each side
 * before drawing DialogSheetContentBody. Both record a recompose object holding their resolved
 * values.
 */
package app.dialog3

import android.content.res.Configuration
import app.dialogmodel.DialogData
import app.theme.ThemeLocals
import i3.t0_2

/**
 * Dialog window wrapper.
 *
 * @param onDismiss Called when the dialog is dismissed
 * @param dismissible Passed on to the dialog body, true by default
 * @param content Dialog content
 */
fun DialogSheet(
	onDismiss: () -> Unit,
	dismissible: Boolean,
	content: z1.i_2,
	composer: p1.o_2,
	changed: Int,
	defaults: Int
) {
	val restartComposer = composer.j(-731423527)
	var dirty: Int
	if ((changed and 6) == 0) {
		dirty = (if (restartComposer.I(onDismiss)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	val dismissibleDefault = defaults and 2
	// When bit 2 of defaults is set, the passed dismissible is ignored, the 0x30 dirty bits are
	// forced on and the flag stays true.
	if (dismissibleDefault != 0) {
		dirty = dirty or 0x30
	} else if ((changed and 0x30) == 0) {
		dirty = dirty or (if (restartComposer.c(dismissible)) 32 else 16)
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (restartComposer.I(content)) 256 else 128)
	}
	var resolvedDismissible = true
	if (restartComposer.w(dirty and 1, (dirty and 0x93) != 146)) {
		if (dismissibleDefault == 0) {
			resolvedDismissible = dismissible
		}
		i4.k_2.a(onDismiss, i4.k0_2(3),
			z1.j_2.c(-739360734, restartComposer, DialogSheetBody(content, resolvedDismissible, onDismiss)),
			restartComposer, (dirty and 0xe) or 0x1b0, 0)
	} else {
		restartComposer.P()
		// On this branch the recorded flag follows the passed argument, even when defaults bit 2
		// is set.
		resolvedDismissible = dismissible
	}
	val scope = restartComposer.m()
	if (scope != null) {
		scope.d = DialogSheetRecompose(onDismiss, resolvedDismissible, content, changed, defaults)
	}
}

/**
 * Info dialog content, 16dp narrower than the screen on each side.
 * The message is centered unless it is an annotated text.
 */
fun DialogSheetContent(
	data: DialogData.Info,
	isMessageCentered: Boolean,
	composer: p1.o_2,
	changed: Int
) {
	var centered = isMessageCentered
	val restartComposer = composer.j(513978215)
	val dirty = (if (restartComposer.I(data)) 4 else 2) or changed or 0x190
	if (restartComposer.w(dirty and 1, (dirty and 0x93) != 146)) {
		restartComposer.K()
		if ((changed and 1) != 0 && !restartComposer.R()) {
			restartComposer.P()
		} else {
			// The isMessageCentered argument is replaced here based on the message type: an s3.b_2
			// message gives false, and a String or null gives true.
			centered = data.dialog.message !is s3.b_2
		}
		restartComposer.A()
		val dialogWidthLocal = ThemeLocals.LocalDialogWidth
		// Example: a 360 dp screen width minus 32 gives 328.
		val width = (restartComposer.r(t0_2.a_5) as Configuration).screenWidthDp.toFloat() - 32
		p1.z_2.a(dialogWidthLocal.a(e4.h_2(width)),
			z1.j_2.c(-646880217, restartComposer, DialogSheetContentBody(data, centered)), restartComposer, 56)
	} else {
		restartComposer.P()
	}
	val scope = restartComposer.m()
	if (scope != null) {
		scope.d = DialogSheetContentRecompose(data, centered, changed)
	}
}
