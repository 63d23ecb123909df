package app.pririnor;

import account.TransitionManager;

import androidx.lifecycle.Observer;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.client.api.TaborError;

/**
 * Passes each emitted TaborError to TransitionManager.showFragmentError for this fragment, after
 * reading the fragment's data delegate.
 */
public final class ErrorObserver implements Observer {

	public final GiveGiftFragment fragment;

	public ErrorObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		TaborError $error = (TaborError)value;
		KProperty<Object>[] props = GiveGiftFragment.delegatedProperties9;

		GiveGiftFragment frag = fragment;

		// reads the delegated property before showing the error
		TransitionManager manager = (TransitionManager)frag.dataDelegate.getValue(props[0]);

		TransitionManager.showFragmentError(frag, $error);
	}
}
