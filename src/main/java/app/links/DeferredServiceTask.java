package app.links;

import android.app.Activity;

import app.ui.ActivityLauncher;
import ru.dalmenix.search2.repositories.ActivityTracker;
import org.quanotro.utils.ServiceLocator;

public final class DeferredServiceTask implements Runnable {
	@Override
	public final void run() {
		final var tracker = ServiceLocator.getService(ActivityTracker.class);
		// The launcher is built up front so the same object is either invoked now or queued.
		final var launcher = new ActivityLauncher(1);
		// Read once into a local so the null check and the invoke see the same activity.
		final Activity activity = tracker.currentActivity;
		// Run right away when an activity is available, otherwise queue until one appears.
		if (activity != null) {
			launcher.invoke(activity);
			return;
		}
		tracker.pendingActions.add(launcher);
	}
}
