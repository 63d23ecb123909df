package app.ui6;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class SelectableCountComposable implements n_2 {
	public final boolean selected;
	public final Function0 callback;
	public final Integer count;

	public SelectableCountComposable(Integer num, boolean z, Function0 function0, int i) {
		this.count = num;
		this.selected = z;
		this.callback = function0;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Replays BalancePayment with the captured count, selection and callback. Flags are always
		// g3_2.a(1).
		int flags = g3_2.a(1);
		BalancePaymentKt.BalancePayment(this.count, this.selected, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
