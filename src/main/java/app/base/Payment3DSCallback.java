/*
 * Turns the outcome of a Post3DSCommand request into the result of a Web3DSActivity, then finishes
 * that activity. When the request completes, the command's own success flag selects RESULT_OK with
 * no data, or RESULT_CANCELED with a message and an error type value. When the request fails, it
 * returns RESULT_CANCELED with the first error text, an unknown-result flag and an error type
 * derived from the error.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;

import ru.dalmenix.search2.activities.Web3DSActivity;
import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.api.TaborError;
import ru.dalmenix.search2.client.commands.Post3DSCommand;
import ru.dalmenix.search2.data.CloudsPaymentErrorType;

public final class Payment3DSCallback extends CoreTaborClient.BaseCallback {
    public final Web3DSActivity activity;
    public final Post3DSCommand command;

    public Payment3DSCallback(Web3DSActivity activity, Post3DSCommand command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public final void onSuccess() {
        // The command is read after completion, so the callback must be built with the same
        // command instance that was sent.
        Post3DSCommand command = this.command;
        boolean success = command.isSuccess();
        Activity activity = this.activity;
        if (success) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE_EXTRA", command.getMessage());
            intent.putExtra("CLOUDS_PAYMENT_ERROR_TYPE", command.getErrorType().getAnalyticsValue());
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        activity.finish();
    }

    @Override
    public final void onFailure(TaborError error) {
        Intent intent = new Intent();
        intent.putExtra("MESSAGE_EXTRA", error.getFirstErrorText());
        // True when the error has no body or no displayable text; for example, a failure with a
        // null body always sets this flag.
        intent.putExtra("RESULT_UNKNOWN_EXTRA", error.getBody() == null || !error.hasDisplayableText());
        intent.putExtra("CLOUDS_PAYMENT_ERROR_TYPE", CloudsPaymentErrorType.fromError(error).getAnalyticsValue());
        Activity activity = this.activity;
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
