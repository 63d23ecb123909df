/*
 * Click listener that closes RestorePasswordExitActivity with a successful result.
 */
package app.restorepassword;

import android.app.Activity;
import android.view.View;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordExitActivity;

public final class ConfirmExitClickListener implements View.OnClickListener {
    public final RestorePasswordExitActivity this$0;

    public ConfirmExitClickListener(RestorePasswordExitActivity value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        int stable = RestorePasswordExitActivity.stableMarker;
        Activity activity = this$0;
        // Result code -1 is Activity.RESULT_OK; it is set before finish so the code is in place
        // when the activity closes.
        activity.setResult(-1);
        activity.finish();
    }
}
