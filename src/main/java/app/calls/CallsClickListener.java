package app.calls;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.application.ApplicationFragment;

import gifts.GiftsFragment;
import app.gifts3.GiftsListCallback;
import gifts.GiftsViewModel;

import kotlin.reflect.KProperty;

import navigation.Router;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;
import ru.dalmenix.search2.repositories.ShopRepository;

public final class CallsClickListener implements View.OnClickListener {
	final private int discriminator;
	final private ApplicationFragment fragment;

	/**
	 * Discriminator 0 expects a CallsPagerFragment; any other value expects a GiftsFragment, or
	 * the cast in onClick fails.
	 */
	public CallsClickListener(final ApplicationFragment fragment, int discriminator) {
		this.discriminator = discriminator;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		final int discriminator = this.discriminator;
		final ApplicationFragment fragment = this.fragment;
		switch (discriminator) {
			case 0:
				final CallsPagerFragment pagerFragment = (CallsPagerFragment) fragment;
				final KProperty<Object>[] delegatedProperties = CallsPagerFragment.delegatedProperties;
				final FragmentActivity activity = pagerFragment.getActivity();
				// getActivity returns null when the fragment is not attached; the click then does
				// nothing.
				if (activity != null) {
					((Router) pagerFragment.routerDelegate.getValue(CallsPagerFragment.delegatedProperties[0])).open(activity, false);
				}
				break;
			default:
				final GiftsFragment giftsFragment = (GiftsFragment) fragment;
				final KProperty<Object>[] giftsProperties = GiftsFragment.delegatedProperties;
				final GiftsViewModel giftsViewModel = giftsFragment.getViewModel();
				// loading is set to true before the shop load starts, and nothing in this method
				// sets it back.
				giftsViewModel.loading.j(true);
				ShopRepository.load(giftsViewModel.getShopRepository(), 0, new GiftsListCallback(giftsViewModel), 1);
				break;
		}
	}
}
