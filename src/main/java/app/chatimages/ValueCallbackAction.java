/*
 * Binds a fixed int to a one-argument callback so it can run as a no-argument action; each invoke
 * passes the boxed value and returns Unit.
 */
package app.chatimages;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {

	public final Function1 callback;

	public final int value;


	public ValueCallbackAction(int value, Function1 callback) {
		this.callback = callback;
		this.value = value;
	}

	@Override
	public final Object invoke() {
		callback.invoke(Integer.valueOf(value));
		return Unit.INSTANCE;
	}
}
