package app.ui6;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Replays PaymentRow with the captured title, selection, icon and callback.
 */
public final class TitledSelectableComposable implements n_2 {
	public final Function0 callback;
	public final Integer iconRes;
	public final boolean selected;
	public final String title;

	public TitledSelectableComposable(String str, boolean z, Integer num, Function0 function0, int i) {
		this.title = str;
		this.selected = z;
		this.iconRes = num;
		this.callback = function0;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Flags are always g3_2.a(391), never derived from a stored mask.
		int flags = g3_2.a(391);
		PaymentRowKt.PaymentRow(this.title, this.selected, this.iconRes, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
