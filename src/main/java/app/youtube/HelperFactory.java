package app.youtube;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feed2.FullscreenContext;

import im.ene.toro.ToroPlayer;

import java.util.HashMap;

/**
 * Keeps one helper per list item and places a new YouTubeFragment into that item's player view on
 * each attach.
 */
public final class HelperFactory {
    public final java.util.HashMap helpers;
    public final Fragment hostFragment;
    public final FragmentManager fragmentManager;
    public final FullscreenContext hostLifecycle;

    public HelperFactory(Fragment fragmentParam, FullscreenContext context) {
        this.helpers = new java.util.HashMap();
        this.hostFragment = fragmentParam;
        this.fragmentManager = fragmentParam.getFragmentManager();
        this.hostLifecycle = context;
    }

    public final YoutubePlayerHelper attach(ToroPlayer context, String videoId) {
        View view = context.getPlayerView();
        int idVal = view.getId();
        // The view needs an id other than -1 and must be attached to a window. Otherwise null is
        // returned and nothing changes.
        if (idVal != -1 && view.isAttachedToWindow()) {
            YoutubePlayerHelper helper;
            HashMap<ToroPlayer, YoutubePlayerHelper> map = this.helpers;
            helper = map.get(context);
            FragmentManager fragmentManager = this.fragmentManager;
            // The old fragment is removed and the helper released before the replacement is added.
            // The helper itself is reused, so videoId only takes effect on the first attach for a
            // context.
            if (helper != null && helper.fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(helper.fragment);
                transaction.commitNowAllowingStateLoss();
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

            Fragment fragmentParam = this.hostFragment;
            // When the host is not added, null is returned, but the helper stays mapped and linked
            // to a fragment that was never added.
            if (fragmentParam != null && fragmentParam.isAdded()) {
                fragmentManager.getClass();
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(idVal, fragment, null);
                transaction1.commitNowAllowingStateLoss();
                return helper;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public final void detach(ToroPlayer context) {
        HashMap<ToroPlayer, YoutubePlayerHelper> map = this.helpers;
        // Removing first means a second detach for the same context does nothing.
        YoutubePlayerHelper helper = map.remove(context);
        if (helper != null) {
            if (helper.fragment != null) {
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(helper.fragment);
                transaction.commitNowAllowingStateLoss();
                helper.release();
            } else {
                helper.release();
            }
            // The lifecycle is cleared whether or not a fragment was attached.
            helper.playerLifecycle = null;
        }
    }
}
