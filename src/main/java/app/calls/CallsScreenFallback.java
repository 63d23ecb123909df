/*
 * Empty Compose content: it draws nothing and only calls P() to skip when w reports that the body
 * need not run.
 */
package app.calls;

import kotlin.Unit;

public final class CallsScreenFallback implements kotlin.jvm.functions.Function2 {
	@Override
	public Object invoke(Object composer, Object changed) {
		final p1.o_2 $composer = (p1.o_2) composer;
		final int $changed = (Integer) changed;
		if (!$composer.w($changed & 1, ($changed & 3) != 2)) {
			$composer.P();
		}
		return Unit.INSTANCE;
	}
}
