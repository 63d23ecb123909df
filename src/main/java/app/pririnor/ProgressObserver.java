package app.pririnor;

import androidx.lifecycle.Observer;

import kotlin.reflect.KProperty;

public final class ProgressObserver implements Observer {

	public final GiveGiftFragment fragment;

	public ProgressObserver(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object value) {
		Integer resId = (Integer)value;
		KProperty<Object>[] props = GiveGiftFragment.delegatedProperties9;

		// Null leaves the info panel unchanged; a resource id makes it visible (0 is View.VISIBLE)
		// with that text.
		if (resId != null) {
			GiveGiftFragment frag = fragment;

			frag.getBinding().infoLayout.setVisibility(0);

			frag.getBinding().infoText.setText(frag.getString(resId.intValue()));
		}
	}
}
