/*
 * Gives activities a shared layout. onCreate sets a core layout holding a content frame, a hidden
 * progress overlay and a connection-lost view, and the setContentView overrides place subclass
 * content inside that frame. sendOrQueue sends commands through the shared client while the
 * activity is resumed and otherwise queues them for onResume. Progress requests are wrapped so the
 * overlay shows until the reply arrives. Between onResume and onPause a NetworkStateListener keeps
 * the connection-lost view in step with connectivity. Registered TouchConsumer objects can swallow
 * any touch before normal dispatch.
 */
package app.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import mint.dating.R;

import ru.dalmenix.search2.client.ConnectivityService;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.UserData;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.utils.utils.SharedDataService;
import ru.dalmenix.search2.widgets.ConnectionLostView;

public abstract class CoreActivity extends SystemBarsActivity {
    public final SharedDataService sharedData = ServiceLocator.getService(SharedDataService.class);
    public final ConnectivityService connectivity = ServiceLocator.getService(ConnectivityService.class);
    public final ProfileDao profileRepository = ServiceLocator.getService(ProfileDao.class);
    public final CoreTaborClient client = ServiceLocator.getService(CoreTaborClient.class);
    /**
     * Filled by other code; each listener is called on configuration change, not on resume.
     */
    public final HashSet<ConfigurationListener> resumeListeners = new HashSet<ConfigurationListener>();
    public final HashSet<TouchConsumer> touchConsumers = new HashSet<TouchConsumer>();
    public final ArrayList<ActivityPendingRequest> pendingRequests = new ArrayList<ActivityPendingRequest>();
    /**
     * Built with this activity; registered in onResume and unregistered in onPause.
     */
    public final NetworkStateListener networkListener = new NetworkStateListener(this);
    public View progressView;
    public FrameLayout contentFrame;
    public boolean resumed = false;
    public static final int UNSET = 0;

    public void updateConnectionLostView(final boolean connected) {
        // Looked up on every call, so the core layout must contain this view whenever a state
        // change arrives.
        ConnectionLostView connectionLostView = this.<ConnectionLostView>findViewById(R.id.noInternetConnectionView);
        connectionLostView.setVisible(!connected);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method directly, because this class's override writes into
        // contentFrame, which is still null at this point.
        super.setContentView(R.layout.core_activity);
        contentFrame = findViewById(R.id.core_content_frame);
        progressView = findViewById(R.id.core_progress);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        client.unregisterCallbacks(this);
        // Updates stop while paused, so onResume reads the current state again instead of relying
        // on missed events.
        connectivity.unregisterListener(networkListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // resumed is already true, so each replay sends at once and never adds back to the list
        // being iterated.
        for (final ActivityPendingRequest pendingRequest : pendingRequests) {
            sendOrQueue(pendingRequest.command, pendingRequest.showProgress, pendingRequest.callback);
        }
        pendingRequests.clear();
        connectivity.registerListener(networkListener);
        final boolean connected = connectivity.isNetworkConnectionAvailable();
        updateConnectionLostView(connected);
        // The replay runs first, so requests it just sent are already with the client. If the
        // client reports none for this activity, an overlay left shown by an earlier wrapped
        // callback is hidden.
        if (!client.hasRequest(this)) {
            setProgressVisible(false);
        }
    }

    public final ProfileData getCurrentProfile() {
        final UserData userData = sharedData.loadData(UserData.class);
        if (userData != null) {
            return profileRepository.getProfile(userData.userId);
        }
        // Unlike the fragment version, a missing UserData yields an empty new ProfileData instead
        // of a lookup under id 0.
        return new ProfileData();
    }

    public final void sendOrQueue(
            final TaborCommand command,
            final boolean showProgress,
            final CoreTaborClient.Callback callback) {
        if (resumed) {
            CoreTaborClient.Callback requestCallback = callback;
            if (showProgress) {
                requestCallback = new ActivityProgressCallback(callback);
            }
            client.request(this, command, requestCallback);
        } else {
            final ActivityPendingRequest pendingRequest = new ActivityPendingRequest(command, showProgress, callback);
            pendingRequests.add(pendingRequest);
        }
    }

    public final void setProgressVisible(final boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentView(final int layoutResId) {
        // Removing first keeps exactly one content view in the frame; the layout is inflated with
        // no parent and then added.
        contentFrame.removeAllViews();
        contentFrame.addView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(final View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // The first consumer returning true ends dispatch, so no view receives the event;
        // consumers are asked in HashSet order and never see the event itself.
        for (final TouchConsumer consumer : touchConsumers) {
            if (consumer.consumesTouch()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        Log.d("Finalize", getClass().getSimpleName());
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (final ConfigurationListener resumeListener : resumeListeners) {
            resumeListener.onConfigChanged();
        }
    }

    /**
     * Holds the three sendOrQueue arguments unchanged until onResume passes them back to
     * sendOrQueue.
     */
    public static final class ActivityPendingRequest {
        public final TaborCommand command;
        public final boolean showProgress;
        public final CoreTaborClient.Callback callback;

        public ActivityPendingRequest(
                final TaborCommand command,
                final boolean showProgress,
                final CoreTaborClient.Callback callback) {
            this.command = command;
            this.showProgress = showProgress;
            this.callback = callback;
        }
    }

    /**
     * Shows the overlay as soon as it is constructed, then hides it before passing the result on.
     */
    public final class ActivityProgressCallback extends CoreTaborClient.BaseCallback {
        public final CoreTaborClient.Callback delegate;

        public ActivityProgressCallback(final CoreTaborClient.Callback delegate) {
            this.delegate = delegate;
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onSuccess() {
            // Hiding first means that a delegate which sends another progress request leaves the
            // overlay visible for that new request.
            progressView.setVisibility(View.GONE);
            this.delegate.onSuccess();
        }

        @Override
        public final void onFailure(final TaborError error) {
            progressView.setVisibility(View.GONE);
            this.delegate.onFailure(error);
        }
    }
}
