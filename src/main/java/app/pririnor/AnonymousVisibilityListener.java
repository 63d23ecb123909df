/*
 * When the anonymous radio reports a check, it sets the view model's gift privacy to ANONYMOUS and
 * unchecks the public and private radios. The boolean it receives is ignored, so only this radio
 * stays selected.
 */
package app.pririnor;


import ru.dalmenix.search2.widgets.RadioWidget;

public final class AnonymousVisibilityListener implements RadioWidget.OnCheckedListener {

	public final GiveGiftFragment fragment;

	public AnonymousVisibilityListener(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChecked(boolean enabled) {
		GiveGiftFragment $fragment = fragment;
		GiveGiftViewModel vm = $fragment.getViewModel();
		vm.setGiftPrivacy(GiftPrivacy.ANONYMOUS);

		$fragment.getBinding().publicRadio.setChecked(false);
		$fragment.getBinding().privateRadio.setChecked(false);
	}
}
