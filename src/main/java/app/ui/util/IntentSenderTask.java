/*
 * Reports a failed intent-sender launch back to a launcher: it builds an Intent with the
 * intent-sender request action carrying the SendIntentException and dispatches it for the stored
 * request code.
 */
package app.ui.util;

import android.content.Intent;
import android.content.IntentSender;

import c.s_2$f;

public final class IntentSenderTask implements Runnable {
    public final s_2$f launcher;
    public final int requestCode;
    public final IntentSender.SendIntentException exception;

    public IntentSenderTask(s_2$f launcher, int requestCode, IntentSender.SendIntentException exception) {
        this.launcher = launcher;
        this.requestCode = requestCode;
        this.exception = exception;
    }

    @Override
    public final void run(){
        Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
        // Result code 0 equals Activity.RESULT_CANCELED.
        launcher.dispatchResult(requestCode, 0, putExtra);
    }
}
