/*
 * On click, asks the dialog fragment's TransitionManager to open the feed screen, passing the
 * activity that the fragment's getActivity() returns at that moment.
 */
package app.services;

import android.view.View;

public final class ServicesDialogClickListener implements View.OnClickListener {
    public final ServicesDialogFragment dialog;

    public ServicesDialogClickListener(ServicesDialogFragment servicesDialogFragment) {
        this.dialog = servicesDialogFragment;
    }

    @Override
    public final void onClick(View view) {

        dialog.service.openFeedScreen(dialog.getActivity());
    }
}
