/*
 * Compose content for a CallsPagerFragment that keys an effect block on the view model's newUser
 * value, then draws the overlay only when overlayEnabled and newUser are both true. The block is
 * cached in the composer's remembered slot and reused across compositions.
 */
package app.calls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import androidx.compose.runtime.r0_2;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;
import ru.dalmenix.search2.activities.calls.CallsPagerFragment$a;

public final class CallsPagerLambda implements Function2 {
	public final CallsPagerFragment fragment;

	public CallsPagerLambda(CallsPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		final p1.o_2 $composer = (p1.o_2) composer;
		final int $changed = (Integer) changed;
		final KProperty<Object>[] delegatedProperties = CallsPagerFragment.delegatedProperties;
		if ($composer.w($changed & 1, ($changed & 3) != 2)) {
			final Boolean newUser = (Boolean) fragment.getViewModel().newUser.getValue();
			final boolean changedInstance = $composer.I(fragment);
			java.lang.Object rememberedValue = $composer.G();
			// Recreate the effect block when the fragment instance changed or nothing is remembered yet
			if (changedInstance || rememberedValue == p1.o_2.a_2.a) {
				rememberedValue = new CallsPagerFragment$a(fragment, null);
				$composer.x(rememberedValue);
			}
			r0_2.e((Function2) rememberedValue, newUser, $composer);
			// For example, overlayEnabled true with newUser false takes the else branch, which
			// opens an empty group instead of drawing the overlay.
			if ((Boolean) fragment.getViewModel().overlayEnabled.getValue() && (Boolean) fragment.getViewModel().newUser.getValue()) {
				$composer.Y(1330973003);
				fragment.renderOverlay(0, $composer);
			} else {
				$composer.Y(1326638955);
			}
			$composer.S();
		} else {
			$composer.P();
		}
		return Unit.INSTANCE;
	}
}
