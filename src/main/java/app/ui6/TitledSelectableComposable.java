/*
 * Restart lambda that replays PaymentRowKt.PaymentRow with the captured title, selected flag,
 * nullable icon resource and Function0, using the composer given to invoke.
 */
package app.ui6;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TitledSelectableComposable implements Function2 {
	public final Function0 callback;
	/**
	 * Nullable; passed to PaymentRow as is.
	 */
	public final Integer iconRes;
	public final boolean selected;
	public final String title;

	/**
	 * The trailing int is ignored, so none of the caller's changed mask is kept.
	 */
	public TitledSelectableComposable(String str, boolean z, Integer num, Function0 function0, int i) {
		this.title = str;
		this.selected = z;
		this.iconRes = num;
		this.callback = function0;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Flags are always RecomposeScopeImplKt.updateChangedFlags(391), never derived from a stored mask.
		int flags = RecomposeScopeImplKt.updateChangedFlags(391);
		PaymentRowKt.PaymentRow(this.title, this.selected, this.iconRes, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
