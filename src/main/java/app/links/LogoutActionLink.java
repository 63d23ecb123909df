/*
 * Link action that ignores its arguments and calls openRestorePassword on the router's navigator
 * with the stored activity; LogoutConfirmLink makes the identical call.
 */
package app.links;

import android.app.Activity;

import account.TransitionManager;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class LogoutActionLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public LogoutActionLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		host.navigator.openRestorePassword(activity);
	}
}
