/*
 * Back button handler: when H() on the parent fragment manager is non-zero it calls U() there;
 * otherwise it finishes the hosting activity.
 */
package registration2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class BackNavigationListener implements View.OnClickListener {
    public final ExitFromRegFragment fragment;

    public BackNavigationListener(ExitFromRegFragment exitFromRegFragment) {
        this.fragment = exitFromRegFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        if (fragment.getParentFragmentManager().H() != 0) {
            fragment.getParentFragmentManager().U();
            return;
        }
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so in that case the click does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
