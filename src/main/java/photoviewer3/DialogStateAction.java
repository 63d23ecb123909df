/*
 * Acts on the ClosingState held in $stateHolder by branching on its ordinal, and drives either the
 * keyboard controller or the sheet state.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui.ClosingState;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class DialogStateAction implements Function0 {

	public final SoftwareKeyboardController dialog;

	public final l2.d0_2 sheetState;

	public final MutableState $stateHolder;

	public final State visibleState;

	public DialogStateAction(final SoftwareKeyboardController dialogController, final l2.d0_2 sheetState, final MutableState mutableState, final MutableState state) {
		this.dialog = dialogController;
		this.sheetState = sheetState;
		this.$stateHolder = mutableState;
		this.visibleState = state;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final MutableState mutableState = this.$stateHolder;
		int ordinal = ((ClosingState)mutableState.getValue()).ordinal();
		final SoftwareKeyboardController dialogController = this.dialog;
		// Ordinal 1 does nothing, and any ordinal past 2 throws rm.m_2.
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					throw new rm.m_2();
				}
				// The state is reset to Opened before hiding, and a null controller only skips the
				// hide.
				mutableState.setValue(ClosingState.Opened);
				if (dialogController != null) {
					dialogController.hide();
				}
			}
		} else {
			// visibleState must hold a non-null Boolean because it is unboxed. When it is false,
			// the sheet state goes to l2.d0_2.a instead of the controller being shown.
			if ((Boolean)this.visibleState.getValue()) {
				if (dialogController != null) {
					dialogController.show();
				}
			} else {
				final l2.d0_2 sheetState = this.sheetState;
				l2.d0_2.a(sheetState);
			}
		}
		return Unit.INSTANCE;
	}
}
