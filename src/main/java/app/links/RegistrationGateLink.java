/*
 * Link action that guards a wrapped action with a registration check. It reads
 * RegistrationStageData from the host's shared data and runs the wrapped action only when the
 * registered state equals expectRegistered. On a mismatch it redirects through the host's own
 * navigator and activity instead.
 */
package app.links;

import android.app.Activity;

import account.TransitionManager;

import ru.dalmenix.search2.data.RegistrationStageData;
import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;
import ru.dalmenix.search2.utils.utils.SharedDataService;

public final class RegistrationGateLink implements LinkAction {
	public final DeepLinkRouter host;
	public final boolean expectRegistered;
	public final LinkAction fallback;

	public RegistrationGateLink(DeepLinkRouter host, boolean expectRegistered, LinkAction fallback) {
		this.host = host;
		this.expectRegistered = expectRegistered;
		this.fallback = fallback;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		Activity activity = host.activity;
		TransitionManager navigator = host.navigator;
		SharedDataService sharedData = host.sharedData;

		// Missing stage data counts as not registered; hasData is checked first so loadData runs
		// only when data exists.
		boolean registered = sharedData.hasData(RegistrationStageData.class)
				&& sharedData.loadData(RegistrationStageData.class).registrationStage == RegistrationStageData.STAGE_REGISTERED;

		if (expectRegistered == registered) {
			fallback.execute(arguments);
		} else {
			// Example: expectRegistered false and a registered user leads to openProfileUp;
			// expectRegistered true and an unregistered user leads to openMainScreen.
			if (registered) {
				navigator.openProfileUp(activity);
			} else {
				navigator.openMainScreen(activity);
			}
		}
	}
}
