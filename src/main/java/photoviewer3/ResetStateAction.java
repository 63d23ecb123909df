package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

public final class ResetStateAction implements Function0 {

	public final d2_2 $resetState;

	public final d2_2 resetState;

	/**
	 * The first argument goes to $resetState and the second to resetState.
	 */
	public ResetStateAction(final d2_2 resetState, final d2_2 dateState) {
		this.$resetState = resetState;
		this.resetState = dateState;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// Clears the held value to null and sets the long state to 0L.
		this.$resetState.setValue(null);
		PhotoScreenKt.setLongState(this.resetState, 0L);
		return Unit.INSTANCE;
	}
}
