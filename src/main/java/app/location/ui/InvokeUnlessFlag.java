package app.location.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls `action` only when `skip` is false. Always returns Unit.
 */
public final class InvokeUnlessFlag implements Function0 {
	public final Function0 action;
	public final boolean skip;

	public InvokeUnlessFlag(boolean z, Function0 function0) {
		this.skip = z;
		this.action = function0;
	}

	@Override
	public Object invoke() {
		if (!this.skip) {
			this.action.invoke();
		}
		return Unit.INSTANCE;
	}
}
