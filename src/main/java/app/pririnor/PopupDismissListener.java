/*
 * When the popup is dismissed, the fragment's recycler view reference is set to null.
 */
package app.pririnor;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

	public final GiveGiftFragment fragment;

	public PopupDismissListener(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss() {
		fragment.setRecyclerView(null);
	}
}
