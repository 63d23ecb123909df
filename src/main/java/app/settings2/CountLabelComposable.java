package app.settings2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class CountLabelComposable implements n_2 {
	public final int count;
	public final String text;

	public CountLabelComposable(int i, int i2, String str) {
		this.count = i;
		this.text = str;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Flags are fixed at g3_2.a(1) and sit between count and text in this call.
		SubscriptionComponents.showPositionText(this.count, g3_2.a(1), this.text, composer);
		return Unit.INSTANCE;
	}
}
