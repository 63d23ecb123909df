/*
 * Base activity that places each subclass layout inside a shared shell holding a content frame and
 * a progress overlay, and that sends server commands through a client tied to the resumed state.
 * onCreate must run before the setContentView overrides, because it looks up the frames they use.
 * Commands requested while the activity is not resumed are queued and sent on the next onResume.
 * onPause unregisters client callbacks, timers and the connectivity listener. Blocking commands
 * keep the overlay visible until their callback fires. Touch and configuration events are passed
 * to listeners that other code registers.
 */
package ru.dalmenix.search.activities;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.ConnectivityService;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.OwnerProfileProvider;
import ru.dalmenix.search.CoreTimerClient;
import ru.dalmenix.search.R;
import ru.dalmenix.search.adapters.TaborCommandRequester;
import ru.dalmenix.search.services.TransitionManager;
import ru.dalmenix.search2.repositories.AuthorizationRepository;
import ru.dalmenix.search2.widgets.ConnectionLostView;
import ru.dalmenix.search2.data.ProfileData;

public abstract class CoreActivity extends AppCompatActivity implements TaborCommandRequester {

    private final AuthorizationRepository authorizationRepository;

    private final ConnectivityService connectivityService;

    private final TransitionManager transitionManager;

    private final OwnerProfileProvider ownerProfileProvider;

    private final CoreTaborClient taborClient;

    private final CoreTimerClient timerClient;

    /**
     * A HashSet, so the order in which listeners are called is unspecified, and adding the same
     * listener twice keeps one entry.
     */
    private final Set<OnConfigurationChangedListener> onConfigurationChangedListenerSet = new HashSet<>();

    private final Set<DispatchTouchEventListener> dispatchTouchEventListenerSet = new HashSet<>();

    /**
     * Holds commands requested while not resumed; onResume sends them in the order they were
     * added, then empties the list.
     */
    private final ArrayList<PendingRequest> pendingRequests = new ArrayList<>();

    private View progressFrame;

    private FrameLayout contentFrame;

    /**
     * True from onResume until onPause; it decides whether requestCommand sends or queues and
     * whether logout restarts.
     */
    private boolean isResumed = false;

    /**
     * Services are fetched from the ServiceLocator when the object is built, so they must be
     * registered before the system creates any activity of this type.
     */
    @SuppressWarnings("all")
    public CoreActivity() {
        authorizationRepository = ServiceLocator.getService(AuthorizationRepository.class);
        connectivityService = ServiceLocator.getService(ConnectivityService.class);
        transitionManager = ServiceLocator.getService(TransitionManager.class);
        ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider.class);
        taborClient = ServiceLocator.getService(CoreTaborClient.class);
        timerClient = ServiceLocator.getService(CoreTimerClient.class);
    }

    /**
     * Logs the simple class name under the tag "Finalize" when the garbage collector finalizes the
     * instance.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.d("Finalize", this.getClass().getSimpleName());
    }

    protected void logout() {
        // The session is dropped locally; the restart only happens while the activity is in front.
        authorizationRepository.logout();
        if (isResumed) {
            transitionManager.restart(CoreActivity.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because this class's own setContentView overrides write into
        // contentFrame, which is still null at this point.
        super.setContentView(R.layout.core_activity);

        contentFrame = findViewById(R.id.core_content_frame);
        progressFrame = findViewById(R.id.core_progress);

        // The overlay starts hidden and is shown only by BlockCallback or
        // setProgressFrameVisibility.
        progressFrame.setVisibility(View.GONE);
    }

    /**
     * The first listener that returns true consumes the event, and super is then skipped. Because
     * the set is unordered, no listener is guaranteed to see the event first.
     */
    @SuppressWarnings("all")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (DispatchTouchEventListener dispatchTouchEventListener : dispatchTouchEventListenerSet) {
            if (dispatchTouchEventListener.dispatchTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (OnConfigurationChangedListener listener : onConfigurationChangedListenerSet) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Replaces only what is inside contentFrame, so the shell and its progress overlay stay in
     * place. Inflating with a null root drops the layout_* attributes on the layout's root
     * element.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentFrame.removeAllViews();
        View view = getLayoutInflater().inflate(layoutResID, null);
        contentFrame.addView(view);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    /**
     * fillViewport makes content shorter than the screen still stretch to the full height of the
     * ScrollView.
     */
    protected void setContentViewWrappedScrollView(int layout) {
        View view = getLayoutInflater().inflate(layout, null);
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(scrollView);
    }

    /**
     * When the permission is already held, this calls the result handler directly with a granted
     * result, so subclasses get onGrantedPermission through the same path whether or not a dialog
     * was shown.
     */
    protected void grantPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            onRequestPermissionsResult(requestCode, new String[] { permission }, new int[] { PackageManager.PERMISSION_GRANTED });
        }
    }

    /**
     * Final, so subclasses react through onGrantedPermission. Only the first permission and result
     * are checked, which matches the single-permission arrays built by grantPermission.
     */
    @CallSuper
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result arrays are empty when the request is interrupted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGrantedPermission(permissions[0], requestCode);
        }
    }

    /**
     * On recreation the fragment manager restores the earlier fragment, so the transaction runs
     * only when there is no saved state. Running it again would place a second fragment on top.
     */
    protected void setFragment(int resId, Fragment fragment, String tag, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(resId, fragment, tag).commit();
        }
    }

    @Override
    public void requestCommand(TaborCommand command, CoreTaborClient.Callback callback) {
        requestCommand(command, false, callback);
    }

    /**
     * A blocking request is wrapped in BlockCallback, whose constructor shows the overlay at once.
     * A queued request is wrapped only when it is finally sent.
     */
    @Override
    public void requestCommand(TaborCommand command, boolean blockScreen, CoreTaborClient.Callback callback) {
        if (!isResumed) {
            pendingRequests.add(new PendingRequest(command, blockScreen, callback));
        } else {
            taborClient.request(this, command, blockScreen ? new BlockCallback(callback) : callback);
        }
    }

    /**
     * The timer is registered under this activity, and onPause drops it through unregisterTimers.
     */
    public void startTimer(Runnable runnable, int delay) {
        timerClient.start(this, runnable, delay);
    }

    /**
     * The runnable runs only for errors that contain the given code. Other errors reported to this
     * activity are ignored here.
     */
    protected void whenError(int code, Runnable runnable) {
        taborClient.listenErrors(this, new CoreTaborClient.ErrorCallback() {
            @Override
            public void onError(TaborError error) {
                if (error.hasError(code)) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the replay, so requestCommand sends each request instead of adding it again
        // to the list being iterated, which would throw ConcurrentModificationException.
        isResumed = true;

        for (PendingRequest pendingRequest : pendingRequests) {
            requestCommand(pendingRequest.command, pendingRequest.blockScreen, pendingRequest.callback);
        }
        pendingRequests.clear();

        // Network state may have changed while paused, so the banner is refreshed right after the
        // listener is registered.
        connectivityService.registerListener(ConnectionStateListener);
        refreshConnectionStateUi();

        // The overlay is cleared only when the client reports no outstanding request for this
        // activity, so a blocking request that is still running keeps it visible.
        if (!taborClient.hasRequest(this)) {
            setProgressFrameVisibility(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so any requestCommand made from here on is queued rather than sent while
        // callbacks are being unregistered.
        isResumed = false;
        taborClient.unregisterCallbacks(this);
        timerClient.unregisterTimers(this);
        connectivityService.unregisterListener(ConnectionStateListener);
    }

    public void onFragmentChanged(CoreFragment current) {}

    /**
     * Held in a field so that registerListener and unregisterListener receive the same instance.
     * onRestartInternetConnection is called only on a change to the connected state.
     */
    private ConnectivityService.OnStateChangeListener ConnectionStateListener = connected -> {
        refreshConnectionStateUi();
        if (connected) {
            onRestartInternetConnection();
        }
    };

    protected void onGrantedPermission(String permission, int requestCode) {

    }

    protected void onRestartInternetConnection() {

    }

    /**
     * The banner widget comes from another package's R class; it is visible exactly when the
     * service reports no network.
     */
    private void refreshConnectionStateUi() {
        ConnectionLostView widget = findViewById(mint.dating.R.id.noInternetConnectionView);
        widget.setVisible(!connectivityService.isNetworkConnectionAvailable());
    }

    /**
     * Never null: an empty ProfileData is returned when nobody is signed in. The owner's profile
     * is the one the program's profile store holds under the user id saved at login.
     */
    @NonNull
    public ProfileData ownerProfileData() {
        return ownerProfileProvider.getOwnerProfile();
    }

    public void setProgressFrameVisibility(boolean visible) {
        progressFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void addOnConfigurationChangedListener(OnConfigurationChangedListener listener) {
        onConfigurationChangedListenerSet.add(listener);
    }

    public void addDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        dispatchTouchEventListenerSet.add(dispatchTouchEventListener);
    }

    /**
     * Captures the arguments of a deferred requestCommand call so they can be replayed unchanged.
     */
    private static class PendingRequest {
        final TaborCommand command;
        final boolean blockScreen;
        final CoreTaborClient.Callback callback;

        PendingRequest(TaborCommand command, boolean blockScreen, CoreTaborClient.Callback callback) {
            this.command = command;
            this.blockScreen = blockScreen;
            this.callback = callback;
        }
    }

    /**
     * Shows the overlay as soon as it is built, and hides it before passing the result to the
     * wrapped callback.
     */
    private class BlockCallback extends CoreTaborClient.BaseCallback {

        private final CoreTaborClient.Callback callback;

        public BlockCallback(CoreTaborClient.Callback callback) {
            this.callback = callback;
            progressFrame.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess() {
            progressFrame.setVisibility(View.GONE);
            callback.onSuccess();
        }

        @Override
        public void onFailure(TaborError error) {
            progressFrame.setVisibility(View.GONE);
            callback.onFailure(error);
        }
    }
}
