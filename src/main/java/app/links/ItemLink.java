/*
 * Link action that reads the long argument "id" from the link and passes it, with the stored
 * activity, to the navigator's openUserFavorites.
 */
package app.links;

import android.app.Activity;

import ru.dalmenix.search2.utils.link_router.LinkAction;
import org.quanotro.link_router.LinkArgumentList;

public final class ItemLink implements LinkAction {
	public final DeepLinkRouter host;
	public final Activity activity;

	public ItemLink(DeepLinkRouter host, Activity activity) {
		this.host = host;
		this.activity = activity;
	}

	@Override
	public final void execute(LinkArgumentList arguments) {
		final var id = arguments.getAsLong("id");
		host.navigator.openUserFavorites(activity, id);
	}
}
