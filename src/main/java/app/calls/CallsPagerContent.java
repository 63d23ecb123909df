/*
 * Compose content lambda that draws a CallsPagerFragment's content by calling renderContent with
 * the composer it receives.
 */
package app.calls;

import kotlin.Unit;
import kotlin.reflect.KProperty;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

public final class CallsPagerContent implements kotlin.jvm.functions.Function2 {
	public final CallsPagerFragment fragment;

	public CallsPagerContent(CallsPagerFragment fragment, int i) {
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		final p1.o_2 $composer = (p1.o_2) composer;
		final KProperty<Object>[] delegatedProperties = CallsPagerFragment.delegatedProperties;
		// Flags are fixed at RecomposeScopeImplKt.updateChangedFlags(7). Neither the incoming changed value nor the constructor int
		// is used.
		int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
		// renderContent takes the flags first and the composer second, the reverse of the order of
		// invoke's parameters.
		fragment.renderContent(updatedFlags, $composer);
		return Unit.INSTANCE;
	}
}
