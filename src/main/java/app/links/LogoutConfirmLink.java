/*
 * Link action that ignores its arguments and calls the navigator's openRestorePassword with the
 * activity captured at construction, exactly as LogoutActionLink does.
 */
package app.links;

import android.app.Activity;

import account.TransitionManager;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class LogoutConfirmLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public LogoutConfirmLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		host.navigator.openRestorePassword(activity);
	}
}
