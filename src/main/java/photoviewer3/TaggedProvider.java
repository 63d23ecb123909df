/*
 * Returns a value chosen by tag, casting target to the type that tag needs. Tag 0 sets a
 * MutableState to true and returns Unit, and any tag other than 0 to 2 defers to tq3.K6.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.links.TimeTrackerStore;

import app.search.focus.ProfileSearchViewModel;

import app.search.focus.SearchMainFragment;

import androidx.compose.runtime.MutableState;

import yads.tq3;

public final class TaggedProvider implements Function0 {

	public final int tag;

	public final Object target;

	public TaggedProvider(final int tag, final Object target) {
		this.tag = tag;
		this.target = target;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final int tag = this.tag;
		final Object target = this.target;
		switch (tag) {
			case 0:
				((MutableState)target).setValue(Boolean.TRUE);
				return Unit.INSTANCE;
			case 1:
				final o0.y0_2 pagerState = (o0.y0_2)target;
				// When pagerState.k.a() is true the result is pagerState.r.v(); otherwise it is
				// pagerState.k().
				if (pagerState.k.a()) {
					return pagerState.r.v();
				}
				return pagerState.k();
			case 2:
				// Reads the view model's delegated property at index 2 as a TimeTrackerStore and
				// creates a group named after SearchMainFragment's simple class name.
				return ((TimeTrackerStore)((ProfileSearchViewModel)target).timeTrackerFactoryRef.getValue(ProfileSearchViewModel.delegatedProperties[2])).createGroup(SearchMainFragment.class.getSimpleName());
			default:
				return tq3.K6((tq3)target);
		}
	}
}
