package app.pririnor;

import androidx.lifecycle.Observer;


public final class ProgressObserver implements Observer {

	public final GiveGiftFragment fragment;

	public ProgressObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		Integer resId = (Integer)value;

		// Null leaves the recipient label unchanged; a resource id makes it visible (0 is View.VISIBLE)
		// with that text.
		if (resId != null) {
			GiveGiftFragment frag = fragment;

			frag.getBinding().changeRecipientLayout.setVisibility(0);

			frag.getBinding().changeRecipientText.setText(frag.getString(resId.intValue()));
		}
	}
}
