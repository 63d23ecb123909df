package app.pririnor;

import android.view.View;

import androidx.lifecycle.Observer;


public final class ProgressObserver implements Observer {

	public final GiveGiftFragment fragment;

	public ProgressObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		Integer resId = (Integer)value;

		// Null leaves the recipient label unchanged; a resource id makes it visible with that
		// text.
		if (resId != null) {
			fragment.getBinding().changeRecipientLayout.setVisibility(View.VISIBLE);

			fragment.getBinding().changeRecipientText.setText(fragment.getString(resId.intValue()));
		}
	}
}
