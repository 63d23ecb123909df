package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class CountLabelComposable implements Function2 {
	public final int count;
	public final String text;

	public CountLabelComposable(int i, int i2, String str) {
		this.count = i;
		this.text = str;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Flags are fixed at RecomposeScopeImplKt.updateChangedFlags(1).
		SubscriptionComponents.showPositionText(this.count, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
