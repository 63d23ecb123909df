/*
 * Click listener that closes RestorePasswordExitActivity with a cancelled result.
 */
package app.restorepassword;

import android.app.Activity;
import android.view.View;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordExitActivity;

public final class CancelExitClickListener implements View.OnClickListener {
    public final RestorePasswordExitActivity this$0;

    public CancelExitClickListener(RestorePasswordExitActivity value) {
        this.this$0 = value;
    }

    @Override
    public final void onClick(View view) {
        int stable = RestorePasswordExitActivity.stableMarker;
        Activity activity = this$0;
        // Result code 0 is Activity.RESULT_CANCELED; setResult runs before finish so the code is
        // set when the activity closes.
        activity.setResult(0);
        activity.finish();
    }
}
