/*
 * Chains DialogHeader into FlatDialogSurface, so the title is composed ahead of the caller's
 * content on the dialog surface.
 */
package app.dialog3

import app.ui.i3_2
import app.ui.r3_2
import app.dialogmodel.DialogData

/**
 * Dialog surface whose content is preceded by the dialog title.
 */
fun DialogScaffoldWithHeader(
	data: DialogData.Info,
	scrollState: r3_2?,
	content: z1.i_2,
	composer: p1.o_2,
	changed: Int
) {
	var state = scrollState
	val restartComposer = composer.j(-690965489)
	val dirty = (if (restartComposer.I(data)) 4 else 2) or changed or 0x10
	if (restartComposer.w(dirty and 1, (dirty and 0x93) != 146)) {
		restartComposer.K()
		if ((changed and 1) != 0 && !restartComposer.R()) {
			restartComposer.P()
		} else {
			// On this branch the passed scrollState is replaced by the state from i3_2.a. The
			// given state is kept only when restartComposer.R() returns false and changed bit 1 is
			// set.
			state = i3_2.a(restartComposer)
		}
		val flags = dirty and 0x70.inv()
		val resolvedState = state
		restartComposer.A()
		FlatDialogSurface(data, resolvedState, z1.j_2.c(-1137960009, restartComposer, DialogHeader(data, content)),
			restartComposer, (flags and 0xe) or 0x180, 0)
		state = resolvedState
	} else {
		restartComposer.P()
	}
	val scope = restartComposer.m()
	if (scope != null) {
		scope.d = DialogWithHeaderRecompose(data, state, content, changed)
	}
}
