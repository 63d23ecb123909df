package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class ProfileOpenLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public ProfileOpenLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		// The link must carry a "profileId" argument readable as a long.
		long profileId = arguments.getAsLong("profileId");
		// Only the id comes from the link: album 0 is the profile's photos, opened as an album.
		host.navigator.openPhotoAlbum(activity, profileId, 0L, false);
	}
}
