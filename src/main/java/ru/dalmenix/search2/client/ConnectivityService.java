/*
 * Tracks two things and reports them on the main thread. The first is whether the active network
 * offers internet, which system callbacks push. The second is the HTTP client's error state, which
 * is polled once a second, but only while error-state listeners exist. Each path keeps the last
 * value it reported and notifies its own listener list only when that value changes, looping over
 * a copy. The public getters read live values rather than the stored ones.
 */
package ru.dalmenix.search2.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.client.api.TaborHttpClient;

/**
 * Tells whether the device has a network and whether the HTTP client is in its error state (its
 * retries ran out), and notifies listeners on the main thread when either changes.
 */
public class ConnectivityService {
    private static final long ERROR_STATE_POLL_MS = 1000;

    /**
     * Network listeners get true when connected. Error-state listeners get true when the client
     * has left its error state.
     */
    public interface OnStateChangeListener {
        void onStateChange(boolean networkConnected);
    }

    private final ConnectivityManager connectivityManager;
    private final TaborHttpClient taborHttpClient;
    /**
     * Network updates and each poll run on this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private final List<OnStateChangeListener> errorStateListeners = new ArrayList<>();

    private boolean networkConnected;
    private boolean errorState;

    private final Runnable errorStatePoll = new Runnable() {
        @Override
        public void run() {
            boolean current = taborHttpClient.isErrorState();
            if (current != errorState) {
                errorState = current;
                // Looping over a copy lets a listener unregister during its own callback.
                for (OnStateChangeListener listener : new ArrayList<>(errorStateListeners)) {
                    listener.onStateChange(!current);
                }
            }
            // Once the last listener is gone, the chain stops at the next run.
            if (!errorStateListeners.isEmpty()) {
                handler.postDelayed(this, ERROR_STATE_POLL_MS);
            }
        }
    };

    public ConnectivityService(Context context, TaborHttpClient taborHttpClient) {
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.taborHttpClient = taborHttpClient;
        // Read up front so the first callback compares against the real state; no listener hears
        // this starting value.
        this.networkConnected = readNetworkState();
        this.connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The callbacks arrive off the main thread, and posting moves the work onto it.
                // Each callback reads the whole state again, so a change of default network that
                // keeps internet notifies no one.
                handler.post(() -> updateNetworkState());
            }

            @Override
            public void onLost(Network network) {
                handler.post(() -> updateNetworkState());
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                handler.post(() -> updateNetworkState());
            }
        });
    }

    public boolean isNetworkConnectionAvailable() {
        return readNetworkState();
    }

    public boolean isErrorState() {
        return taborHttpClient.isErrorState();
    }

    /**
     * Registering delivers no current state; callers read isNetworkConnectionAvailable for that.
     */
    public void registerListener(OnStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void registerErrorStateListener(OnStateChangeListener listener) {
        if (!errorStateListeners.contains(listener)) {
            errorStateListeners.add(listener);
        }
        // When the list holds one listener, the baseline is read now, so an error already present
        // is not reported as a change. Polling then starts a second later.
        if (errorStateListeners.size() == 1) {
            errorState = taborHttpClient.isErrorState();
            handler.postDelayed(errorStatePoll, ERROR_STATE_POLL_MS);
        }
    }

    public void unregisterErrorStateListener(OnStateChangeListener listener) {
        errorStateListeners.remove(listener);
        if (errorStateListeners.isEmpty()) {
            handler.removeCallbacks(errorStatePoll);
        }
    }

    private void updateNetworkState() {
        boolean connected = readNetworkState();
        if (connected != networkConnected) {
            networkConnected = connected;
            for (OnStateChangeListener listener : new ArrayList<>(listeners)) {
                listener.onStateChange(connected);
            }
        }
    }

    private boolean readNetworkState() {
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // Only the INTERNET capability is checked, not validation, so a network that claims
        // internet counts as connected. Null capabilities mean the network went away between the
        // two calls.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
