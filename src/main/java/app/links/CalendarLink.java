/*
 * Link action that ignores its arguments and calls the navigator's openVip on the stored activity
 * with false as the second argument.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class CalendarLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public CalendarLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		// ScheduleLink makes this same call but passes true.
		host.navigator.openVip(activity, false);
	}
}
