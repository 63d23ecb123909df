/*
 * Observes errors and hands each one, along with the fragment itself, to the fragment's transition
 * helper.
 */
package app.pririnor;


import androidx.lifecycle.Observer;


import ru.dalmenix.search2.client.api.TaborError;

/**
 * Passes each emitted TaborError to the fragment's TransitionManager.showFragmentError.
 */
public final class ErrorObserver implements Observer {

	public final GiveGiftFragment fragment;

	public ErrorObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		// A value of any other type makes this cast throw ClassCastException.
		TaborError error = (TaborError)value;

		fragment.getTransition().showFragmentError(fragment, error);
	}
}
