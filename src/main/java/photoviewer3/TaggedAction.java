/*
 * Runs one of five actions chosen by tag, casting target to the type that tag needs. Tag 3 returns
 * whatever tq3.I6 gives, and every other tag returns Unit.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.settings.SettingsMainMenuFragment;

import fenbefen.search.FenbefenSearchOptionsDialog;

import yads.tq3;

public final class TaggedAction implements Function0 {

	public final int tag;

	public final Object target;

	public TaggedAction(final int tag, final Object target) {
		this.tag = tag;
		this.target = target;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final int tag = this.tag;
		final Object target = this.target;
		switch (tag) {
			case 0:
				final MutableState mutableState = (MutableState)target;
				// XOR with true flips the stored Boolean, so false becomes true. A null value
				// would fail when unboxed.
				mutableState.setValue(((Boolean)mutableState.getValue()) ^ true);
				break;
			case 1:
				((SettingsMainMenuFragment)target).openScreen("InvisibleSettings", true);
				break;
			case 2:
				final Function0 function0 = (Function0)target;
				if (function0 != null) {
					function0.invoke();
				}
				break;
			case 3:
				return tq3.I6((tq3)target);
			default:
				final FenbefenSearchOptionsDialog dialog = (FenbefenSearchOptionsDialog)target;
				// applied is set to true before dismiss is called.
				dialog.applied.setValue(Boolean.TRUE);
				dialog.dismiss();
				break;
		}
		return Unit.INSTANCE;
	}
}
