/*
 * Clears $resetState to null, then writes 0 through PhotoScreenKt.setLongState into the field
 * named resetState.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {

	public final MutableState $resetState;

	/**
	 * Holds the constructor's dateState argument, not the state kept in $resetState.
	 */
	public final MutableState resetState;

	public ResetStateAction(final MutableState resetState, final MutableState dateState) {
		this.$resetState = resetState;
		this.resetState = dateState;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		this.$resetState.setValue(null);
		PhotoScreenKt.setLongState(this.resetState, 0L);
		return Unit.INSTANCE;
	}
}
