/*
 * Restart lambda that replays SubscriptionComponents.showCaptionText for the captured text, with
 * the composer from invoke and the stored changed mask.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextComposable implements Function2 {
	public final int changed;
	public final String text;

	public TextComposable(String text, int changed) {
		this.text = text;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// The mask has bit 0 set before updateChangedFlags, so a changed of 0 becomes 1.
		SubscriptionComponents.showCaptionText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
