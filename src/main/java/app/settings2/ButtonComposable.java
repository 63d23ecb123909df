/*
 * Restart lambda that redraws SubscriptionComponents.showSubscriptionDetails. It uses the captured
 * subscription state, the two Function0 callbacks, the modifier and the changed mask, with the
 * composer handed to invoke.
 */
package app.settings2;

import app.subscription.SubscribeSettingsState;

import kotlin.jvm.functions.Function2;

import g2.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ButtonComposable implements Function2 {
	public final Function0 firstCallback;
	public final Function0 secondCallback;
	public final SubscribeSettingsState state;
	public final h_2 modifier;
	public final int changed;

	public ButtonComposable(SubscribeSettingsState subscribeSettingsState, Function0 function0, Function0 function02, h_2 modifier, int i) {
		this.state = subscribeSettingsState;
		this.firstCallback = function0;
		this.secondCallback = function02;
		this.modifier = modifier;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// OR-ing with 1 sets bit 0 of the stored mask before updateChangedFlags converts it. A
		// stored 0 becomes 1, and a stored 4 becomes 5.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		SubscriptionComponents.showSubscriptionDetails(this.state, this.firstCallback, this.secondCallback, this.modifier, composer, flags);
		return Unit.INSTANCE;
	}
}
