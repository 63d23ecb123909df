/*
 * Confirms the send-code method choice by finishing the selection activity with result code -1,
 * which is Activity.RESULT_OK. When a method is chosen, its enum constant name is attached under
 * SELECTED_METHOD_EXTRA.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import ru.dalmenix.search2.data.enums.RegMethod;
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity;

public final class SendCodeTypeConfirmClickListener implements View.OnClickListener {
    public final SelectSendCodeTypeActivity activity;

    public SendCodeTypeConfirmClickListener(SelectSendCodeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int stableFlags = SelectSendCodeTypeActivity.stableFlags;

        SelectSendCodeTypeActivity activity = this.activity;

        activity.getClass();

        Intent intent = new Intent();

        RegMethod method = activity.regMethod;

        // With no method chosen, the result is still -1 but the intent has no
        // SELECTED_METHOD_EXTRA, so the receiver must handle a missing key.
        if (method != null) {
            intent.putExtra("SELECTED_METHOD_EXTRA", method.name());
        }

        // The result is set before finish so that it travels back with the closing activity.
        activity.setResult(-1, intent);

        activity.finish();
    }
}
