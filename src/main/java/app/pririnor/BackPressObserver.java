/*
 * Each emitted value, which is ignored, triggers back navigation on the fragment's host activity;
 * nothing happens while the fragment has no activity.
 */
package app.pririnor;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;


public final class BackPressObserver implements Observer {
	public final GiveGiftFragment fragment;

	public BackPressObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		Void unused = (Void) value;
		FragmentActivity host = fragment.getActivity();
		if (host != null) {
			host.onBackPressed();
		}
	}
}
