/*
 * Link action that reads the long "profileId" argument and passes it, with the stored activity, to
 * the navigator's openInputMessage.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class ProfileLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public ProfileLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		long profileId = arguments.getAsLong("profileId");
		host.navigator.openInputMessage(activity, profileId);
	}
}
