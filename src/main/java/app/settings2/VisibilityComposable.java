package app.settings2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class VisibilityComposable implements n_2 {
	public final boolean value;
	public final SettingsText settingsText;

	public VisibilityComposable(SettingsText settingsText, boolean z, int i) {
		this.settingsText = settingsText;
		this.value = z;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		((Integer) obj2).intValue();
		// Replays showInfoList with the captured text and flag. Flags come last, fixed at
		// g3_2.a(1).
		SubscriptionComponents.showInfoList(this.settingsText, this.value, composer, g3_2.a(1));
		return Unit.INSTANCE;
	}
}
