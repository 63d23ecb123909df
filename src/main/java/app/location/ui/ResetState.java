/*
 * Clears a state holder on invoke. Kind 0 writes false and every other kind writes null; both
 * return Unit.
 */
package app.location.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.d2_2;

public final class ResetState implements Function0 {
	public final int kind;
	public final d2_2 state;

	public ResetState(d2_2 mutableState, int i) {
		this.kind = i;
		this.state = mutableState;
	}

	@Override
	public Object invoke() {
		switch (this.kind) {
			case 0:
				this.state.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			default:
				this.state.setValue(null);
				return Unit.INSTANCE;
		}
	}
}
