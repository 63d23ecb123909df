/*
 * Click listener that takes RestorePasswordInputFragment out of by-email mode and refreshes which
 * inputs are visible.
 */
package app.restorepassword;

import android.view.View;

public final class DisableClickListener implements View.OnClickListener {
    public final RestorePasswordInputFragment this$0;

    public DisableClickListener(RestorePasswordInputFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        RestorePasswordInputFragment fragment = this$0;
        // The flag is changed first because updateInputVisibility reads the new state.
        fragment.isByEmailState = false;
        fragment.updateInputVisibility();
    }
}
