package app.dialogs2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final RestrictionsDialog this$0;

    public DismissClickListener(RestrictionsDialog value) {
        this.this$0 = value;
    }

    /**
     * Any click on the attached view closes the restrictions dialog.
     */
    @Override
    public final void onClick(View view) {
        this$0.dismiss();
    }
}
