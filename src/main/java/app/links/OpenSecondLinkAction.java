package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

/**
 * Link action that ignores its arguments and opens the second link target through the navigator's
 * transitionManager.
 */
public final class OpenSecondLinkAction implements LinkAction
{
    public final DeepLinkRouter navigator;
    public final Activity activity;

    public OpenSecondLinkAction(final DeepLinkRouter navigator, final Activity activity)
    {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public void execute(final LinkArgumentList arguments)
    {
        navigator.transitionManager.openSecondLinkTarget(activity);
    }
}
