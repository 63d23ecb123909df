/*
 * Link action that ignores its arguments and calls openSettings on the host router's navigator,
 * passing the activity captured when the action was constructed.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class PremiumLink implements LinkAction {
    public final DeepLinkRouter host;
    public final Activity activity;

    public PremiumLink(final DeepLinkRouter host, final Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void execute(final LinkArgumentList arguments) {
        host.navigator.openSettings(activity);
    }
}
