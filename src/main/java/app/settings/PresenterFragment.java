/*
 * Creates an OutsideTouchHandler for the host activity before the base onCreate runs and stores it
 * in presenter.
 */
package app.settings;

import android.os.Bundle;

import account.OutsideTouchHandler;

import app.base.ContentFragment;

public class PresenterFragment extends ContentFragment {
    public OutsideTouchHandler presenter;

    @Override
    public void onCreate(Bundle bundle) {
        this.presenter = new OutsideTouchHandler(getActivity());
        super.onCreate(bundle);
    }
}
