/*
 * Restart lambda that replays SubscriptionComponents.showPositionText with the captured count and
 * text, using the composer passed in at invocation.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class CountLabelComposable implements Function2 {
	public final int count;
	public final String text;

	/**
	 * The changed parameter is accepted but not stored, so it has no effect on the replay.
	 */
	public CountLabelComposable(int count, int changed, String text) {
		this.count = count;
		this.text = text;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// Flags are fixed at RecomposeScopeImplKt.updateChangedFlags(1).
		SubscriptionComponents.showPositionText(this.count, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
