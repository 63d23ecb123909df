package app.ui6;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

public final class IndexedItemComposable implements Function2 {
	public final int firstValue;
	public final int secondValue;
	public final Function0 callback;
	public final int changed;
	public final int defaults;
	public final boolean selected;
	public final Integer iconRes;

	/**
	 * Two ints lead the constructor and the mask and defaults trail it. All four are ints, so a
	 * swap still compiles.
	 */
	public IndexedItemComposable(int i, int i2, Integer num, boolean z, Function0 function0, int i3, int i4) {
		this.firstValue = i;
		this.secondValue = i2;
		this.iconRes = num;
		this.selected = z;
		this.callback = function0;
		this.changed = i3;
		this.defaults = i4;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Bit 0 is set on the mask, e.g. 0 becomes 1. Defaults pass through unchanged.
		int flags = ChangedFlags.update(this.changed | 1);
		TaborTextsKt.SettingsAction(this.firstValue, this.secondValue, this.iconRes, this.selected, this.callback, composer, flags, this.defaults);
		return Unit.INSTANCE;
	}
}
