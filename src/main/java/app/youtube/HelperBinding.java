/*
 * Pairs a YoutubePlayerHelper with a callback of that helper's Callback type, both fixed at
 * construction.
 */
package app.youtube;

import wf.c_2;

public final class HelperBinding {
    public final YoutubePlayerHelper.Callback callback;
    public final YoutubePlayerHelper helper;

    public HelperBinding(YoutubePlayerHelper.Callback callback, YoutubePlayerHelper helper, c_2 player) {
        this.callback = callback;
        this.helper = helper;
    }
}
