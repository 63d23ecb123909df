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

    public HelperFactory(Fragment hostFragment, FullscreenContext hostLifecycle) {
        this.helpers = new java.util.HashMap();
        this.hostFragment = hostFragment;
        this.fragmentManager = hostFragment.getFragmentManager();
        this.hostLifecycle = hostLifecycle;
    }

    public final YoutubePlayerHelper attach(ToroPlayer player, String videoId) {
        View view = player.getPlayerView();
        int viewId = view.getId();
        // The view needs an id and must be attached to a window. Otherwise null is returned and
        // nothing changes.
        if (viewId != View.NO_ID && view.isAttachedToWindow()) {
            YoutubePlayerHelper helper;
            HashMap<ToroPlayer, YoutubePlayerHelper> map = this.helpers;
            helper = map.get(player);
            // The old fragment is removed and the helper released before the replacement is added.
            // The helper itself is reused, so videoId only takes effect on the first attach for a
            // player.
            if (helper != null && helper.fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(helper.fragment);
                transaction.commitNowAllowingStateLoss();
                helper.release();
            }
            if (helper == null) {
                helper = new YoutubePlayerHelper(player, videoId);
                helper.playerLifecycle = this.hostLifecycle;
                map.put(player, helper);
            }
            YouTubeFragment fragment = new YouTubeFragment();
            fragment.helper = helper;
            helper.fragment = fragment;

            // When the host is not added, null is returned, but the helper stays mapped and linked
            // to a fragment that was never added.
            if (hostFragment != null && hostFragment.isAdded()) {
                fragmentManager.getClass();
                FragmentTransaction replaceTransaction = fragmentManager.beginTransaction();
                replaceTransaction.replace(viewId, fragment, null);
                replaceTransaction.commitNowAllowingStateLoss();
                return helper;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public final void detach(ToroPlayer player) {
        HashMap<ToroPlayer, YoutubePlayerHelper> map = this.helpers;
        // Removing first means a second detach for the same player does nothing.
        YoutubePlayerHelper helper = map.remove(player);
        if (helper != null) {
            if (helper.fragment != null) {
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
