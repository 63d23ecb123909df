/*
 * Wraps a callback so it runs only when skip is false. Either way the result is Unit, never the
 * callback's own value.
 */
package app.location.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeUnlessFlag implements Function0 {
	public final Function0 action;
	public final boolean skip;

	public InvokeUnlessFlag(boolean skip, Function0 action) {
		this.skip = skip;
		this.action = action;
	}

	@Override
	public Object invoke() {
		if (!this.skip) {
			this.action.invoke();
		}
		return Unit.INSTANCE;
	}
}
