/*
 * Composable body that calls CloudsTopSubscribeSettingsScreen again with the state, event
 * callback, enabled flag and modifier captured at construction.
 */
package app.clouds.subscribe;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.subscription.SubscribeSettingsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateContent implements Function2 {
	public final SubscribeSettingsState $state;
	public final Function1 $onChange;
	public final boolean $enabled;
	public final androidx.compose.ui.Modifier $modifier;

	public StateContent(SubscribeSettingsState subscribeSettingsState, Function1 function1, boolean z, androidx.compose.ui.Modifier modifier, int i) {
		this.$state = subscribeSettingsState;
		this.$onChange = function1;
		this.$enabled = z;
		this.$modifier = modifier;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Number) obj2).intValue();
		// The flags for the screen are always computed from the constant 1, whatever int reaches
		// invoke. The captured modifier may be whatever the caller supplied, including null.
		int update = RecomposeScopeImplKt.updateChangedFlags(1);
		CloudsTopSubscribeSettingsScreenKt.CloudsTopSubscribeSettingsScreen(this.$state, this.$onChange, this.$enabled, this.$modifier, composer, update);
		return Unit.INSTANCE;
	}
}
