package app.settings2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ClickableComposable implements n_2 {
	public final boolean value;
	public final Function0 callback;
	public final int changed;

	public ClickableComposable(boolean z, Function0 function0, int i) {
		this.value = z;
		this.callback = function0;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		int flags = g3_2.a(this.changed | 1);
		// Replays showBaseAgreement with the captured flag and callback. The mask gets bit 0 set,
		// e.g. 0 becomes 1.
		SubscriptionComponents.showBaseAgreement(this.value, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
