/*
 * Base fragment that inflates its own shell in onCreate, with a content frame and a progress
 * overlay, and puts the view from the subclass's createView inside it. The shell is kept in a
 * field and returned by every onCreateView. onDestroyView empties the frame so the next
 * onCreateView starts clean. Commands requested while not resumed are queued until onResume.
 * Blocking commands still in flight at onPause are put back in the queue and sent again on the
 * next resume.
 */
package ru.dalmenix.search.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.OwnerProfileProvider;
import ru.dalmenix.search.CoreTimerClient;
import ru.dalmenix.search.R;
import ru.dalmenix.search.adapters.TaborCommandRequester;
import ru.dalmenix.search2.data.ProfileData;

public abstract class CoreFragment extends Fragment implements TaborCommandRequester {

    private final OwnerProfileProvider ownerProfileProvider;

    private final CoreTaborClient taborClient;

    private final CoreTimerClient timerClient;

    private final Set<OnConfigurationChangedListener> onConfigurationChangedListenerSet = new HashSet<>();

    private final ArrayList<PendingRequest> pendingRequests = new ArrayList<>();

    /**
     * Maps each live BlockCallback to the request it was sent for, so onPause can queue those
     * requests again. LinkedHashMap keeps them in the order they were sent.
     */
    private final Map<BlockCallback, PendingRequest> inFlightBlockRequests = new LinkedHashMap<>();

    private View progressFrame;

    private FrameLayout contentFrame;

    private boolean isResumed = false;

    /**
     * The shell inflated once per fragment instance; onCreateView returns it every time the view
     * is recreated.
     */
    private View view;

    @SuppressWarnings("all")
    public CoreFragment() {
        ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider.class);
        taborClient = ServiceLocator.getService(CoreTaborClient.class);
        timerClient = ServiceLocator.getService(CoreTimerClient.class);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.d("Finalize", this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated from the activity's inflater with no parent, so the shell exists before
        // onCreateView and outlives each view destruction.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.core_fragment, null);

        contentFrame = view.findViewById(R.id.core_fragment_content_frame);
        progressFrame = view.findViewById(R.id.core_fragment_progress);

        progressFrame.setVisibility(View.GONE);
    }

    /**
     * Final, so subclasses supply content through createView. A null result leaves the content
     * frame empty, and the shell is returned either way.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = createView(inflater, container, savedInstanceState);
        if (fragmentView != null) {
            contentFrame.addView(fragmentView);
        }
        return view;
    }

    /**
     * fillViewport lets content shorter than the screen still fill the ScrollView's height.
     */
    protected View wrapScrollView(View view) {
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setFillViewport(true);
        scrollView.addView(view);
        return scrollView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (OnConfigurationChangedListener listener : onConfigurationChangedListenerSet) {
            listener.onConfigurationChanged(newConfig);
        }
    }
    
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
    public void onDestroyView() {
        super.onDestroyView();
        // The shell is reused across view recreations, so the old content must go, or the next
        // onCreateView would stack a second child in the frame.
        contentFrame.removeAllViews();
    }

    @Override
    public final void requestCommand(TaborCommand command, CoreTaborClient.Callback callback) {
        requestCommand(command, false, callback);
    }

    /**
     * Blocking requests are recorded in inFlightBlockRequests before sending, so they can be
     * resent if the fragment pauses before an answer arrives.
     */
    @Override
    public final void requestCommand(TaborCommand command, boolean blockScreen, CoreTaborClient.Callback callback) {
        if (!isResumed) {
            pendingRequests.add(new PendingRequest(command, blockScreen, callback));
        } else if (blockScreen) {
            BlockCallback blockCallback = new BlockCallback(callback);
            inFlightBlockRequests.put(blockCallback, new PendingRequest(command, true, callback));
            taborClient.request(this, command, blockCallback);
        } else {
            taborClient.request(this, command, callback);
        }
    }

    public final void startTimer(Runnable runnable, int delay) {
        timerClient.start(this, runnable, delay);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Example: a blocking request is sent and the fragment pauses before a reply. The request
        // moves here, callbacks are unregistered, and the next onResume sends it again with a new
        // BlockCallback, which shows the overlay again. Non-blocking requests in flight are not
        // queued again.
        pendingRequests.addAll(inFlightBlockRequests.values());
        inFlightBlockRequests.clear();
        taborClient.unregisterCallbacks(this);
        timerClient.unregisterTimers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the replay so each request is sent rather than added again to the list being
        // iterated.
        isResumed = true;

        for (PendingRequest pendingRequest : pendingRequests) {
            requestCommand(pendingRequest.command, pendingRequest.blockScreen, pendingRequest.callback);
        }
        pendingRequests.clear();
    }

    /**
     * The owner's profile as the program's profile store holds it under the user id saved at
     * login; signed out, an empty profile with id 0.
     */
    protected final ProfileData ownerProfileData() {
        return ownerProfileProvider.getOwnerProfile();
    }

    /**
     * Default gives no content; subclasses override it to fill the frame.
     */
    @Nullable
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void setProgressFrameVisibility(boolean visibility) {
        progressFrame.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    protected void addOnConfigurationChangedListener(OnConfigurationChangedListener listener) {
        onConfigurationChangedListenerSet.add(listener);
    }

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
     * Removes itself from the in-flight map first, so a finished request is not resent after a
     * later pause. Then it runs the wrapped callback and only after that hides the overlay.
     */
    private class BlockCallback extends CoreTaborClient.BaseCallback {

        private final CoreTaborClient.Callback callback;

        public BlockCallback(CoreTaborClient.Callback callback) {
            this.callback = callback;
            progressFrame.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess() {
            inFlightBlockRequests.remove(this);
            callback.onSuccess();
            progressFrame.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(TaborError error) {
            inFlightBlockRequests.remove(this);
            callback.onFailure(error);
            progressFrame.setVisibility(View.GONE);
        }
    }
}
