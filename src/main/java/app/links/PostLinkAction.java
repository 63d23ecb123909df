/*
 * Link action that reads the postId argument as a long and opens that post's comments through the
 * router's navigator in the stored activity.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;


public final class PostLinkAction implements LinkAction
{
    public final DeepLinkRouter router;
    public final Activity activity;

    public PostLinkAction(final DeepLinkRouter router, final Activity activity)
    {
        this.router = router;
        this.activity = activity;
    }

    @Override
    public void execute(final LinkArgumentList arguments)
    {
        router.navigator.openPostComments(activity, arguments.getAsLong("postId"));
    }
}
