/*
 * Restart lambda that replays SubscriptionComponents.showToggleRow with the captured title,
 * subtitle, modifier, callback and two flags, plus the composer passed to invoke.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import g2.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TitledItemComposable implements Function2 {
	public final boolean firstFlag;
	public final boolean secondFlag;
	public final String subtitle;
	public final h_2 modifier;
	public final Function0 callback;
	public final int changed;
	public final String title;

	/**
	 * str becomes the title and str2 the subtitle. z and z2 become the first and second flags,
	 * which showToggleRow receives after the composer.
	 */
	public TitledItemComposable(int i, h_2 modifier, String str, String str2, Function0 function0, boolean z, boolean z2) {
		this.title = str;
		this.subtitle = str2;
		this.firstFlag = z;
		this.secondFlag = z2;
		this.callback = function0;
		this.modifier = modifier;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Here the flags argument comes first, computed from changed with bit 0 set.
		SubscriptionComponents.showToggleRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.modifier, this.title, this.subtitle, this.callback, composer, this.firstFlag, this.secondFlag);
		return Unit.INSTANCE;
	}
}
