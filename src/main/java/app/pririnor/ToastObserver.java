/*
 * Shows each non-null emitted string resource id as a short toast. requireContext throws if the
 * fragment is no longer attached.
 */
package app.pririnor;

import android.widget.Toast;

import androidx.lifecycle.Observer;


public final class ToastObserver implements Observer {

	public final GiveGiftFragment fragment;

	public ToastObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		Integer resId = (Integer)value;

		if (resId != null) {
			Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show();
		}
	}
}
