/*
 * Asks the fragment's host activity to reset legacy IME padding when that activity is a
 * SystemBarsActivity, and does nothing otherwise.
 */
package app.search.focus;

import androidx.fragment.app.FragmentActivity;

import app.base.SystemBarsActivity;

public final class ImePaddingResetRunnable implements Runnable {
    public final SearchMainFragment fragment;

    public ImePaddingResetRunnable(SearchMainFragment searchMainFragment) {
        this.fragment = searchMainFragment;
    }

    @Override
    public final void run() {
        // getActivity returns null for a detached fragment; instanceof is then false, so the run
        // does nothing.
        FragmentActivity activity = this.fragment.getActivity();
        SystemBarsActivity systemBarsActivity;
        if (activity instanceof SystemBarsActivity) {
            systemBarsActivity = (SystemBarsActivity) activity;
        } else {
            systemBarsActivity = null;
        }
        if (systemBarsActivity != null) {
            systemBarsActivity.resetLegacyImePadding$app_release();
        }
    }
}
