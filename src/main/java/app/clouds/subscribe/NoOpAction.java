/*
 * Zero-argument callback whose invoke does nothing but return Unit.INSTANCE.
 */
package app.clouds.subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return Unit.INSTANCE;
	}
}
