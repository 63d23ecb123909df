/*
 * Restart lambda that replays SubscriptionComponents.showBaseAgreement with the captured boolean
 * and Function0. It takes the composer from invoke and returns Unit.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ClickableComposable implements Function2 {
	public final boolean value;
	public final Function0 callback;
	public final int changed;

	public ClickableComposable(boolean value, Function0 callback, int changed) {
		this.value = value;
		this.callback = callback;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// Bit 0 is forced on the stored mask first. For example, a changed of 2 yields
		// updateChangedFlags(3).
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		SubscriptionComponents.showBaseAgreement(this.value, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
