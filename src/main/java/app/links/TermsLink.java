/*
 * Link action that ignores the link arguments and calls the navigator's openCompliments on the
 * activity captured at construction.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class TermsLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public TermsLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		host.navigator.openCompliments(activity);
	}
}
