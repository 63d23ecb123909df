/*
 * Forwards every click on the view it is attached to to the presenter's onSettingsClick, without
 * looking at which view was clicked.
 */
package app.ui.listeners3;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final FenbefenRatingAdapter.Callback2 presenter;

    public ButtonClickListener(FenbefenRatingAdapter.Callback2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        presenter.onSettingsClick();
    }
}
