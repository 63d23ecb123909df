package app.settings2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextFieldComposable implements Function2 {
	public final boolean flag;
	public final String value;
	public final int changed;
	public final String label;

	/**
	 * Mask comes first here but the flag comes last. Label precedes value, and both are Strings,
	 * so swapping them still compiles.
	 */
	public TextFieldComposable(int i, String str, String str2, boolean z) {
		this.label = str;
		this.value = str2;
		this.flag = z;
		this.changed = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		SubscriptionComponents.showInfoRow(this.label, this.value, this.flag, composer, flags);
		return Unit.INSTANCE;
	}
}
