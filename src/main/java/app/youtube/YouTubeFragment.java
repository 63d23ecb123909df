/*
 * YouTube player fragment that keeps a two-way link with its helper, releasing the helper when
 * stopped and when its view is destroyed.
 */
package app.youtube;

import android.os.Bundle;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

public class YouTubeFragment extends YouTubePlayerSupportFragmentX {
    public YoutubePlayerHelper helper;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // On view destruction both sides of the link are cleared, so later onStop or onViewCreated
        // calls skip the helper.
        if (this.helper != null) {
            this.helper.release();
            this.helper.fragment = null;
            this.helper = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.helper != null) {
            this.helper.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);
        if (this.helper != null) {
            // Restores the helper's back-link to this fragment when a view is created.
            this.helper.fragment = this;
        }
    }

    @Override
    public final String toString() {
        return "YouT:Fragment{helper=" + this.helper + '}';
    }
}
