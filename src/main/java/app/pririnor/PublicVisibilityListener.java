/*
 * When the public radio reports a check, it sets the view model's gift privacy to PUBLIC and
 * unchecks the anonymous and private radios. The boolean it receives is ignored.
 */
package app.pririnor;


import ru.dalmenix.search2.widgets.RadioWidget;

public final class PublicVisibilityListener implements RadioWidget.OnCheckedListener {

	public final GiveGiftFragment fragment;

	public PublicVisibilityListener(GiveGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChecked(boolean value) {
		GiveGiftFragment $fragment = fragment;

		GiveGiftViewModel vm = $fragment.getViewModel();
		vm.setGiftPrivacy(GiftPrivacy.PUBLIC);

		$fragment.getBinding().anonymousRadio.setChecked(false);
		$fragment.getBinding().privateRadio.setChecked(false);
	}
}
