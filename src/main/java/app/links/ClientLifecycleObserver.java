package app.links;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ru.dalmenix.client.api.TaborHttpClient;

/**
 * Keeps the client's hidden flag in step with the app's visibility: the flag is cleared while at
 * least one activity is started, and set again when the last started activity stops.
 */
public final class ClientLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private final TaborHttpClient client;
    private int started = 0;

    public ClientLifecycleObserver(TaborHttpClient client) {
        this.client = client;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        client.setHiddenFlag(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
        if (started == 0) {
            client.setHiddenFlag(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
