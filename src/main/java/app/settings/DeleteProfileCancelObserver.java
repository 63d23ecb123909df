/*
 * Switches the delete profile screen to its cancelled layout whenever the observed event fires;
 * the Void value is never read.
 */
package app.settings;

import kotlin.reflect.KProperty;

import androidx.lifecycle.Observer;

import mint.dating.R;

public final class DeleteProfileCancelObserver implements Observer<Void> {
    public final DeleteProfileFragment fragment;

    public DeleteProfileCancelObserver(DeleteProfileFragment deleteProfileFragment) {
        this.fragment = deleteProfileFragment;
    }

    @Override
    public final void onChanged(Void unused) {
        KProperty<Object>[] properties = DeleteProfileFragment.delegates;
        DeleteProfileFragment deleteProfileFragment = this.fragment;
        deleteProfileFragment.getBinding().actionButton.setText(deleteProfileFragment.getString(R.string.delete_profile_cancel));
        // 8 is View.GONE and 0 is View.VISIBLE, so the initial group leaves the layout and the
        // cancelled group appears.
        deleteProfileFragment.getBinding().initialGroup.setVisibility(8);
        deleteProfileFragment.getBinding().cancelledGroup.setVisibility(0);
    }
}
