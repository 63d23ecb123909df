/*
 * Restart lambda that replays SubscriptionComponents.showInfoRow with the captured label, value
 * and flag, plus the composer passed to invoke.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextFieldComposable implements Function2 {
	public final boolean flag;
	public final String value;
	public final int changed;
	public final String label;

	/**
	 * The constructor order (changed, label, value, flag) differs from showInfoRow's order (label,
	 * value, flag), so call sites must follow the constructor's.
	 */
	public TextFieldComposable(int changed, String label, String value, boolean flag) {
		this.label = label;
		this.value = value;
		this.flag = flag;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		SubscriptionComponents.showInfoRow(this.label, this.value, this.flag, composer, flags);
		return Unit.INSTANCE;
	}
}
