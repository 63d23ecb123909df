/*
 * Link action that reads the long "profileId" argument and passes it to the navigator's
 * openUserProfileScreen, together with the activity captured at construction.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class ProfileMessageLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public ProfileMessageLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		final var profileId = arguments.getAsLong("profileId");
		host.navigator.openUserProfileScreen(activity, profileId);
	}
}
