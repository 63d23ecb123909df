// Stands for the YouTube Android Player API's YouTubePlayerSupportFragmentX (com.google.android.youtube.player,
// not served). The real fragment binds to the YouTube app's player service; this build has no such service,
// so initialize reports SERVICE_MISSING, as the real API does on a device without the YouTube app.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragmentX extends Fragment implements YouTubePlayer.Provider {

    public static YouTubePlayerSupportFragmentX newInstance() {
        return new YouTubePlayerSupportFragmentX();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
