/*
 * Runs one of three no-argument actions chosen by $variant, casting $call and $onAnswer to
 * different types in each branch. Variant 0 hands a message to a two-argument handler together
 * with the ANSWER action. Variant 1 opens the phone dialer with a number read from a Compose
 * state. Any other variant passes a profile value to a one-argument callback. Both captured
 * objects must have the types the chosen branch casts them to, or invoke throws
 * ClassCastException.
 */
package app.chat2;

import android.content.Intent;
import android.net.Uri;

import app.chat.ui.MessageMenuData;
import app.uistate.MessageItem;
import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

import registration2.RegistrationCodeFragment;

public final class ChatActionHandler implements Function0<Unit> {
    /**
     * Picks the branch in invoke: 0 and 1 have their own cases, and every other value takes the
     * default case.
     */
    public final int $variant;
    public final Object $call;
    public final Object $onAnswer;

    public ChatActionHandler(int variant, Object call, Object onAnswer) {
        this.$variant = variant;
        this.$call = call;
        this.$onAnswer = onAnswer;
    }

    @Override
    public final Unit invoke() {
        int variant = this.$variant;
        Object onAnswer = this.$onAnswer;
        Object call = this.$call;
        switch (variant) {
            case 0:
                {
                    MessageItem item = (MessageItem) call;
                    kotlin.jvm.functions.Function2 handler = (kotlin.jvm.functions.Function2) onAnswer;
                    // Items that are not a BaseMessage are skipped, so the handler is not called
                    // for them and invoke still returns Unit.
                    if (item instanceof MessageItem.BaseMessage) {
                        handler.invoke(item, MessageMenuData.Action.ANSWER);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    State phone = (androidx.compose.runtime.MutableState) call;
                    androidx.fragment.app.u_2 fragment = (RegistrationCodeFragment) onAnswer;
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    String value = (String) phone.getValue();
                    // A null state value becomes the empty string and gives just "tel:+", while a
                    // value of "123" gives "tel:+123".
                    intent.setData(Uri.parse("tel:+".concat(value == null ? "" : value)));
                    fragment.startActivity(intent);
                    return Unit.INSTANCE;
                }
            // Every variant other than 0 and 1 lands here; $call must be a Function1, and
            // $onAnswer must be a ProfileVO whose value is passed on.
            default:
                {
                    ((Function1) call).invoke(((ProfileVO) onAnswer).value);
                    return Unit.INSTANCE;
                }
        }
    }
}
