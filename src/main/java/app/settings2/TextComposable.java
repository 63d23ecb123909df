package app.settings2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TextComposable implements n_2 {
	public final int changed;
	public final String text;

	public TextComposable(String str, int i) {
		this.text = str;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Replays showCaptionText. A stored mask of 2 is passed on as 2 | 1 = 3.
		SubscriptionComponents.showCaptionText(this.text, composer, g3_2.a(this.changed | 1));
		return Unit.INSTANCE;
	}
}
