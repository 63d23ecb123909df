/*
 * Link action that ignores its arguments and calls openInvitesScreen on the host router's
 * navigator. It passes the activity given to the constructor rather than the host's own activity.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class HelpLink implements LinkAction {
    public final DeepLinkRouter host;
    public final Activity activity;

    public HelpLink(final DeepLinkRouter host, final Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void execute(final LinkArgumentList arguments) {
        host.navigator.openInvitesScreen(activity);
    }
}
