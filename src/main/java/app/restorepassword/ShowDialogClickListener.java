/*
 * Click listener that opens the moderator chat from RestorePasswordFragment through the
 * TransitionManager read from the fragment's first delegated property.
 */
package app.restorepassword;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import account.TransitionManager;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final RestorePasswordFragment this$0;

    public ShowDialogClickListener(RestorePasswordFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        ln.k_2<Object>[] delegatedProperties = RestorePasswordFragment.$$delegatedProperties;
        RestorePasswordFragment fragment = this$0;
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null while the fragment is not attached; in that case the click does
        // nothing, and the TransitionManager is not read and openModeratorChat never receives a
        // null activity.
        if (activity != null) {
            TransitionManager transitionManager = (TransitionManager) fragment.transitionManagerDelegate.getValue(RestorePasswordFragment.$$delegatedProperties[0]);
            transitionManager.openModeratorChat(activity);
        }
    }
}
