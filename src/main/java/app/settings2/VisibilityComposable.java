/*
 * Captures a SettingsText and a boolean so SubscriptionComponents can redraw that info list later,
 * with whichever composer invokes the lambda.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class VisibilityComposable implements Function2 {
	public final boolean value;
	public final SettingsText settingsText;

	/**
	 * The changed argument is dropped; only the text and the boolean are stored.
	 */
	public VisibilityComposable(SettingsText settingsText, boolean value, int changed) {
		this.settingsText = settingsText;
		this.value = value;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// Casting the first argument to Composer throws ClassCastException for any other type.
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// Replays showInfoList with the captured text and flag. Flags come last, fixed at
		// RecomposeScopeImplKt.updateChangedFlags(1).
		SubscriptionComponents.showInfoList(this.settingsText, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
