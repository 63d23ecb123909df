/*
 * Returns Integer.MAX_VALUE, boxed as an Integer, on every invocation.
 */
package photoviewer3;

import kotlin.jvm.functions.Function0;

public final class MaxIntProvider implements Function0 {

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return Integer.MAX_VALUE;
	}
}
