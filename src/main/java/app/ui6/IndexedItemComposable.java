/*
 * Restart lambda that replays TaborTextsKt.SettingsAction. It uses the captured icon resource,
 * text, optional description, free flag and callback, plus the composer given to invoke.
 */
package app.ui6;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class IndexedItemComposable implements Function2 {
	public final int iconRes;
	public final int text;
	public final Function0 callback;
	public final int changed;
	public final int defaults;
	public final boolean free;
	/**
	 * Nullable and forwarded as is, so SettingsAction sees null when no description was given.
	 */
	public final Integer description;

	public IndexedItemComposable(int iconRes, int text, Integer description, boolean free, Function0 callback, int changed, int defaults) {
		this.iconRes = iconRes;
		this.text = text;
		this.description = description;
		this.free = free;
		this.callback = callback;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// Bit 0 of changed is set before conversion. Defaults passes through unchanged as the last
		// argument.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		TaborTextsKt.SettingsAction(this.iconRes, this.text, this.description, this.free, this.callback, composer, flags, this.defaults);
		return Unit.INSTANCE;
	}
}
