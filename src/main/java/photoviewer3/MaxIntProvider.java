package photoviewer3;

import kotlin.jvm.functions.Function0;

public final class MaxIntProvider implements Function0 {

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// Always returns 2147483647 (Integer.MAX_VALUE), boxed.
		return 0x7FFFFFFF;
	}
}
