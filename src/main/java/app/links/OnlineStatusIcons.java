/*
 * Static helper that drives a status ImageView. Offline hides the view; any other status makes it
 * visible and picks a drawable by status.
 */
package app.links;

import android.view.View;
import android.widget.ImageView;

import mint.dating.R;

import ru.dalmenix.structures.enums.OnlineStatus;

public final class OnlineStatusIcons {
	public static void setStatus(ImageView view, OnlineStatus status) {
		if (status == OnlineStatus.Offline) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);

			int resId = switch (status) {
				case Web -> R.drawable.ic_status_online_pc;
				case Mobile -> R.drawable.ic_status_online_phone;
				case Android -> R.drawable.ic_status_online_android;
				case Ios -> R.drawable.ic_status_online_ios;
				// Statuses without their own case get the offline drawable, but the view stays
				// visible.
				default -> R.drawable.ic_status_offline;
			};

			view.setImageResource(resId);
		}
	}
}
