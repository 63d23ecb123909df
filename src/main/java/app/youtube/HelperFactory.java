package app.youtube;

import android.view.View;

import androidx.fragment.app.q_2;
import androidx.fragment.app.r0_2;
import androidx.fragment.app.u_2;

import app.feed2.FullscreenContext;

import player.PlayerContext;

import java.util.HashMap;

/**
 * Keeps one helper per PlayerContext and places a new YouTubeFragment into that context's view on
 * each attach.
 */
public final class HelperFactory {
    public final java.util.HashMap helpers;
    public final u_2 hostFragment;
    public final r0_2 fragmentManager;
    public final FullscreenContext hostLifecycle;

    public HelperFactory(u_2 fragmentParam, FullscreenContext context) {
        this.helpers = new java.util.HashMap();
        this.hostFragment = fragmentParam;
        this.fragmentManager = fragmentParam.getFragmentManager();
        this.hostLifecycle = context;
    }

    public final YoutubePlayerHelper attach(PlayerContext context, String videoId) {
        View view = context.getView();
        int idVal = view.getId();
        // The view needs an id other than -1 and must be attached to a window. Otherwise null is
        // returned and nothing changes.
        if (idVal != -1 && view.isAttachedToWindow()) {
            YoutubePlayerHelper helper;
            HashMap<PlayerContext, YoutubePlayerHelper> map = this.helpers;
            helper = map.get(context);
            r0_2 fragmentManager = this.fragmentManager;
            // The old fragment is removed and the helper released before the replacement is added.
            // The helper itself is reused, so videoId only takes effect on the first attach for a
            // context.
            if (helper != null && helper.fragment != null) {
                androidx.fragment.app.a_2 transaction = q_2.b(fragmentManager, fragmentManager);
                transaction.e(helper.fragment);
                transaction.l(true, true);
                helper.release();
            }
            if (helper == null) {
                helper = new YoutubePlayerHelper(context, videoId);
                helper.playerLifecycle = this.hostLifecycle;
                map.put(context, helper);
            }
            YouTubeFragment fragment = new YouTubeFragment();
            fragment.helper = helper;
            helper.fragment = fragment;

            u_2 fragmentParam = this.hostFragment;
            // When the host is not added, null is returned, but the helper stays mapped and linked
            // to a fragment that was never added.
            if (fragmentParam != null && fragmentParam.isAdded()) {
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction1 = new androidx.fragment.app.a_2(fragmentManager);
                transaction1.f(idVal, fragment, null);
                transaction1.l(true, true);
                return helper;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public final void detach(PlayerContext context) {
        HashMap<PlayerContext, YoutubePlayerHelper> map = this.helpers;
        // Removing first means a second detach for the same context does nothing.
        YoutubePlayerHelper helper = map.remove(context);
        if (helper != null) {
            if (helper.fragment != null) {
                r0_2 fragmentManager = this.fragmentManager;
                androidx.fragment.app.a_2 transaction = q_2.b(fragmentManager, fragmentManager);
                transaction.e(helper.fragment);
                transaction.l(true, true);
                helper.release();
            } else {
                helper.release();
            }
            // The lifecycle is cleared whether or not a fragment was attached.
            helper.playerLifecycle = null;
        }
    }
}
