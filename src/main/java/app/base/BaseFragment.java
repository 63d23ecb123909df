/*
 * Gives fragments a shared wrapper: onCreate inflates it once per instance, with a content frame
 * and a hidden progress overlay, and onCreateView puts the subclass view into that frame and
 * returns the wrapper, so onCreate must run first. Commands go through sendOrQueue. While the
 * fragment is resumed it sends them at once through the shared client, optionally wrapped so the
 * overlay shows until the reply. Otherwise it stores them for onResume to replay in order. onPause
 * clears the resumed flag and asks the client to drop callbacks registered under this fragment.
 */
package app.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;

import mint.dating.R;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.UserData;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search2.utils.utils.SharedDataService;

public abstract class BaseFragment extends Fragment {
    /**
     * These services are looked up when the fragment object is constructed, so they must already
     * be registered with ServiceLocator by then.
     */
    public final SharedDataService sharedData = ServiceLocator.getService(SharedDataService.class);
    public final ProfileDao profileRepository = ServiceLocator.getService(ProfileDao.class);
    public final CoreTaborClient client = ServiceLocator.getService(CoreTaborClient.class);
    /**
     * Despite its name, this set is notified from onConfigurationChanged, not from onResume;
     * nothing in this class adds to it, and as a set it ignores duplicate listeners.
     */
    public final HashSet<ConfigurationListener> resumeListeners = new HashSet<ConfigurationListener>();
    /**
     * Requests made while not resumed, kept in arrival order so onResume replays them in that
     * order.
     */
    public final ArrayList<FragmentPendingRequest> pendingRequests = new ArrayList<FragmentPendingRequest>();
    public View rootView;
    public View progressView;
    public FrameLayout contentFrame;
    /**
     * True only between onResume and onPause; sendOrQueue reads it to choose between sending and
     * queueing.
     */
    public boolean resumed = false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The default createContentView returns null, which leaves the frame empty with only the
        // overlay.
        final View view = this.createContentView(inflater, container, savedInstanceState);
        if (view != null) {
            contentFrame.addView(view);
        }
        // The same rootView is returned each time the view is recreated, which is why
        // onDestroyView empties the frame.
        return rootView;
    }

    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView, so contentFrame and progressView exist before
        // any request can wrap a callback that touches the overlay.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.core_fragment, null);
        contentFrame = rootView.findViewById(R.id.core_fragment_content_frame);
        progressView = rootView.findViewById(R.id.core_fragment_progress);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this, the reused frame would keep the old content view and gain a second one on
        // the next onCreateView.
        contentFrame.removeAllViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        client.unregisterCallbacks(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // resumed is already true, so each replayed call sends instead of adding back to
        // pendingRequests; the list is therefore not changed while it is iterated, and clear runs
        // afterwards.
        for (final FragmentPendingRequest pendingRequest : pendingRequests) {
            this.sendOrQueue(pendingRequest.command, pendingRequest.showProgress, pendingRequest.callback);
        }
        pendingRequests.clear();
    }

    public final ProfileData getCurrentProfile() {
        final UserData userData = sharedData.loadData(UserData.class);
        if (userData != null) {
            return profileRepository.getProfile(userData.userId);
        }
        // With no stored UserData, the profile is looked up under id 0 rather than returning
        // nothing.
        return profileRepository.getProfile(0L);
    }

    public final void sendOrQueue(
            final TaborCommand command,
            final boolean showProgress,
            final CoreTaborClient.Callback callback) {
        if (resumed) {
            CoreTaborClient.Callback requestCallback = callback;
            if (showProgress) {
                // The wrapper shows the overlay in its constructor, so the overlay becomes visible
                // before the request is handed to the client.
                requestCallback = new FragmentProgressCallback(callback);
            }
            // The fragment is passed as the key that unregisterCallbacks later uses in onPause.
            client.request(this, command, requestCallback);
        } else {
            final FragmentPendingRequest pendingRequest = new FragmentPendingRequest(command, showProgress, callback);
            pendingRequests.add(pendingRequest);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        // Logs the simple class name under the tag Finalize when the instance is finalized.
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
    public static final class FragmentPendingRequest {
        public final TaborCommand command;
        public final boolean showProgress;
        public final CoreTaborClient.Callback callback;

        public FragmentPendingRequest(
                final TaborCommand command,
                final boolean showProgress,
                final CoreTaborClient.Callback callback) {
            this.command = command;
            this.showProgress = showProgress;
            this.callback = callback;
        }
    }

    /**
     * An inner class so it can reach this fragment's progressView.
     */
    public final class FragmentProgressCallback extends CoreTaborClient.BaseCallback {
        public final CoreTaborClient.Callback delegate;

        public FragmentProgressCallback(final CoreTaborClient.Callback delegate) {
            this.delegate = delegate;
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onSuccess() {
            // Unlike the activity version, this runs the delegate before hiding the overlay.
            this.delegate.onSuccess();
            progressView.setVisibility(View.GONE);
        }

        @Override
        public final void onFailure(final TaborError error) {
            // The delegate runs first, so if it throws, the overlay stays visible.
            this.delegate.onFailure(error);
            progressView.setVisibility(View.GONE);
        }
    }
}
