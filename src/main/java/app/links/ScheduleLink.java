/*
 * Link action that ignores its arguments and calls the navigator's openVip on the stored activity
 * with true; CalendarLink makes the same call with false.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class ScheduleLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public ScheduleLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		host.navigator.openVip(activity, true);
	}
}
