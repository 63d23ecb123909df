/*
 * Click listener that puts RestorePasswordInputFragment into by-email mode and refreshes which
 * inputs are visible.
 */
package app.restorepassword;

import android.view.View;

public final class EnableClickListener implements View.OnClickListener {
    public final RestorePasswordInputFragment this$0;

    public EnableClickListener(RestorePasswordInputFragment value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        RestorePasswordInputFragment fragment = this$0;
        // The flag is set first because updateInputVisibility reads the new state.
        fragment.isByEmailState = true;
        fragment.updateInputVisibility();
    }
}
