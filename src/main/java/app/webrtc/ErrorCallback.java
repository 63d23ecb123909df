/*
 * Abstract callback that shows any failure as an error text on the held activity, through a
 * TransitionManager fetched from the service locator when the object is created. onFailure is
 * final, so subclasses cannot change failure handling.
 */
package app.webrtc;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import account.TransitionManager;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import org.quanotro.utils.ServiceLocator;

public abstract class ErrorCallback extends CoreTaborClient.BaseCallback {
    public final Activity activity;
    public final TransitionManager errorDialogs = ServiceLocator.getService(TransitionManager.class);

    public ErrorCallback(Activity activity) {
        this.activity = activity;
    }

    public ErrorCallback(Fragment fragment) {
        // getActivity returns null for a fragment that is not attached, and that null is stored.
        this.activity = fragment.getActivity();
    }

    @Override
    public final void onFailure(TaborError error) {
        this.errorDialogs.showActivityErrorText(this.activity, error);
    }
}
