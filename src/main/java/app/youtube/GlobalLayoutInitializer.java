/*
 * Defers starting the YouTube player until the view's first global layout. The listener
 * unregisters itself, reads the google_app_id string resource as the key, and initializes the
 * fragment with the owner's player listener.
 */
package app.youtube;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import mint.dating.R;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

public final class GlobalLayoutInitializer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BigPlayerFragment owner;
    public final View view;
    public final YouTubeFragment fragment;

    public GlobalLayoutInitializer(BigPlayerFragment owner, View view, YouTubeFragment fragment) {
        this.owner = owner;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first means later layout passes no longer call this method, so
        // initialization runs once.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        String appId = this.view.getContext().getString(R.string.google_app_id);
        YouTubePlayer.OnInitializedListener listener = this.owner.playerListener;
        YouTubePlayerSupportFragmentX provider = this.fragment;
        provider.getClass();

        // An empty or missing key throws IllegalArgumentException before initialize is called.
        if (!TextUtils.isEmpty(appId)) {
            provider.initialize(appId, listener);
        } else {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
    }
}
