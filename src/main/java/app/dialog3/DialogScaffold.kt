package app.dialog3

import app.ui.i3_2
import app.ui.r3_2
import app.dialogmodel.DialogData

/**
 * Dialog surface that lays out the content in a scrollable column.
 *
 * @param data Dialog data
 * @param scrollState Scroll state, remembered here when not given
 * @param content Content slot
 */
fun FlatDialogSurface(
	data: DialogData,
	scrollState: r3_2?,
	content: z1.i_2,
	composer: p1.o_2,
	changed: Int,
	defaults: Int
) {
	var state = scrollState
	val restartComposer = composer.j(-692672209)
	var dirty: Int
	if ((changed and 6) == 0) {
		dirty = (if (restartComposer.I(data)) 4 else 2) or changed
	} else {
		dirty = changed
	}
	if ((changed and 0x30) == 0) {
		// With defaults bit 2 set, the state bits are marked without comparing state.
		dirty = dirty or (if ((defaults and 2) == 0 && restartComposer.X(state)) 32 else 16)
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (restartComposer.I(content)) 256 else 128)
	}
	if (restartComposer.w(dirty and 1, (dirty and 0x93) != 146)) {
		restartComposer.K()
		if ((changed and 1) != 0 && !restartComposer.R()) {
			restartComposer.P()
		} else if ((defaults and 2) != 0) {
			// A state is created only when defaults bit 2 is set. A null scrollState passed
			// without that bit stays null.
			state = i3_2.a(restartComposer)
		}
		restartComposer.A()
		// A null shape with defaults 1 makes DialogSurface use its 28 default.
		DialogSurface(null, z1.j_2.c(-671691928, restartComposer, FlatDialogSurfaceBody(state, data, content)),
			restartComposer, 48, 1)
	} else {
		restartComposer.P()
	}
	val resolvedState = state
	val scope = restartComposer.m()
	if (scope != null) {
		scope.d = FlatDialogSurfaceRecompose(data, resolvedState, content, changed, defaults)
	}
}
