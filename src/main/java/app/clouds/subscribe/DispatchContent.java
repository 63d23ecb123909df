/*
 * Composable body that reads the current SubscribeSettingsState from the fragment's view model and
 * renders CloudsTopSubscribeSettingsScreen with it. It passes the view model's dispatch method as
 * the screen's event callback, along with the captured visible flag. SheetContent builds one of
 * these and hands it to z1.j_2.c inside the app theme.
 */
package app.clouds.subscribe;

import androidx.compose.runtime.Composer;

import app.subscription.SubscribeSettingsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class DispatchContent implements Function2 {
	public final CloudsTopSubscribeSettingsFragment $fragment;
	public final boolean $visible;

	public DispatchContent(CloudsTopSubscribeSettingsFragment cloudsTopSubscribeSettingsFragment, boolean z) {
		this.$fragment = cloudsTopSubscribeSettingsFragment;
		this.$visible = z;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		int intValue = ((Number) obj2).intValue();
		// The flags' low bits choose the branch. For a value of 2 the composer gets 0 and false;
		// for 3 it gets 1 and true. When the check fails, nothing is rendered.
		if (composer.w(intValue & 1, (intValue & 3) != 2)) {
			CloudsTopSubscribeSettingsFragment cloudsTopSubscribeSettingsFragment = this.$fragment;
			SubscribeSettingsState state = (SubscribeSettingsState) q6.b_2.c(cloudsTopSubscribeSettingsFragment.getViewModel().stateFlow, composer).getValue();
			CloudsTopSubscribeSettingsViewModel viewModel = cloudsTopSubscribeSettingsFragment.getViewModel();
			boolean changed = composer.I(viewModel);
			Object rememberedValue = composer.G();
			// The dispatch reference is rebuilt only when the composer reports viewModel as
			// changed or the value read back is the Composer.Companion.a sentinel. Otherwise the
			// earlier object is reused, so the screen keeps the same callback across passes.
			if (changed || rememberedValue == Composer.Companion.a) {
				rememberedValue = new ScreenEventFunctionRef(1, viewModel, CloudsTopSubscribeSettingsViewModel.class, "dispatch", "dispatch(Ljava/lang/Object;)V", 0);
				composer.x(rememberedValue);
			}
			// The value is cast through KFunction to Function1, so ScreenEventFunctionRef must
			// implement both types or this throws ClassCastException.
			CloudsTopSubscribeSettingsScreenKt.CloudsTopSubscribeSettingsScreen(state, (Function1) ((KFunction) rememberedValue), this.$visible, null, composer, 0);
		} else {
			composer.P();
		}
		return Unit.INSTANCE;
	}
}
