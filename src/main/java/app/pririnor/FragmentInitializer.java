/*
 * Runs one of two actions chosen by kind, and the target must have the type that kind expects or
 * the cast throws. Kind 0 builds a GiveGiftViewModel from the GiveGiftFragment's USER_ID_EXTRA
 * argument. Any other kind starts the activity's transition manager and returns Unit.
 */
package app.pririnor;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;

public final class FragmentInitializer implements Function0 {

	public final int kind;
	public final Object target;

	public FragmentInitializer(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		int localKind = this.kind;
		Object localTarget = this.target;
		Object result;
		switch (localKind) {
			case 0: {
				Fragment frag = (GiveGiftFragment)localTarget;
				KProperty<Object>[] props = GiveGiftFragment.delegatedProperties9;
				BaseBundle args = frag.getArguments();
				// With no arguments or no key the id stays -1 and the view model gets null; an id
				// of 42 gives a view model for user 42.
				long userId = -1L;

				if (args != null) {
					userId = args.getLong("USER_ID_EXTRA", -1L);
				}

				// -1 stands for "no user passed"
				if (userId == -1L) {
					result = new GiveGiftViewModel(null);
				} else {
					result = new GiveGiftViewModel(Long.valueOf(userId));
				}

				return result;
			}
			default: {
				RegistrationActivity2 activity = (RegistrationActivity2)localTarget;
				KProperty<Object>[] props = RegistrationActivity2.propertyDelegates;
				activity.getTransitionManager5().start(activity);
				return Unit.INSTANCE;
			}
		}
	}
}
