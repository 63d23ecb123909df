/*
 * Restart lambda that replays SubscriptionComponents.showBodyText with the captured text,
 * modifier, changed mask and defaults mask, plus the composer given to invoke.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class LabelModifierComposable implements Function2 {
	public final String text;
	public final h_2 modifier;
	public final int changed;
	public final int defaults;

	/**
	 * Mind the order: i is the changed mask and i2 is the defaults mask.
	 */
	public LabelModifierComposable(int i, int i2, h_2 modifier, String str) {
		this.text = str;
		this.modifier = modifier;
		this.changed = i;
		this.defaults = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Only changed gets bit 0 set. Defaults is passed through untouched, and showBodyText
		// takes the flags first and the composer last.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		SubscriptionComponents.showBodyText(flags, this.defaults, this.modifier, this.text, composer);
		return Unit.INSTANCE;
	}
}
