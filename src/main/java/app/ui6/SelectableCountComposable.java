package app.ui6;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

public final class SelectableCountComposable implements Function2 {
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
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Replays BalancePayment with the captured count, selection and callback. Flags are always
		// ChangedFlags.update(1).
		int flags = ChangedFlags.update(1);
		BalancePaymentKt.BalancePayment(this.count, this.selected, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
