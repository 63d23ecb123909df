/*
 * Kind 0 sends Back to the captured Function1. Kind 1 shares the WebRTC call activity's collected
 * lines as plain text through the system chooser. Other kinds return tq3.s8 of the captured tq3.
 * The payload's runtime type must match its kind, or the cast throws ClassCastException.
 */
package app.velsavik.ui2;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

import yads.tq3;

public final class LogsShareLambda implements Function0 {
    public final int kind;
    public final Object payload;

    public LogsShareLambda(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.payload).invoke(VelsaVikViewModel.Event.Back.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                KProperty<Object>[] properties = WebRTCCallActivity.propertyDelegates;
                WebRTCCallActivity webRTCCallActivity = (WebRTCCallActivity) this.payload;
                Intent intent = new Intent("android.intent.action.SEND");
                // Joins the collected log lines into one shareable text
                String join = sm.t_2.O(webRTCCallActivity.profileIdChannel, "\n", null, null, null, 62);
                // The standard ACTION_SEND type, subject and text extras let the receiving app
                // read the lines as one plain-text message titled Logs.
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Logs");
                intent.putExtra("android.intent.extra.TEXT", join);
                // Wrapping the send intent in a chooser makes the user pick the target app instead
                // of going to a default handler.
                webRTCCallActivity.startActivity(Intent.createChooser(intent, "Logs"));
                return Unit.INSTANCE;
            default:
                return tq3.s8((tq3) this.payload);
        }
    }
}
