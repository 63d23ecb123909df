package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

/**
 * Link action that ignores its arguments and opens the feed through the router's navigator.
 */
public final class FeedLinkAction implements LinkAction
{

    public final DeepLinkRouter router;
    public final Activity activity;

    public FeedLinkAction(final DeepLinkRouter router, final Activity activity)
    {
        this.router = router;
        this.activity = activity;
    }

    @Override
    public void execute(final LinkArgumentList arguments)
    {
        router.navigator.openFeed(activity);
    }
}
