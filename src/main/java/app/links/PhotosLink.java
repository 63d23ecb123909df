/*
 * Link action that ignores its arguments and calls openPhotoAddPopup on the navigator with the
 * stored activity and a fixed second argument of 0L.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class PhotosLink implements LinkAction {
    public final DeepLinkRouter host;
    public final Activity activity;

    public PhotosLink(final DeepLinkRouter host, final Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void execute(final LinkArgumentList arguments) {
        host.navigator.openPhotoAddPopup(activity, 0L);
    }
}
