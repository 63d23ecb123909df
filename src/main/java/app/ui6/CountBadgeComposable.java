package app.ui6;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.layout.r2_2;

import app.sheet.q3_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class CountBadgeComposable implements Function2 {
	public final Integer iconRes;

	public CountBadgeComposable(Integer num) {
		this.iconRes = num;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		int intValue = ((Integer) obj2).intValue();
		// The two arguments to w come from the int: 2 gives (0, false) and 3 gives (1, true).
		// Otherwise composer.skipToGroupEnd() runs.
		if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
			q3_2.a(n3.c_2.a(this.iconRes, 0, composer), null, r2_2.h(16, 0.0f, 2, Modifier.Companion), 0L, composer, 440, 8);
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
