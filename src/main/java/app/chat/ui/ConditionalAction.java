/*
 * A no-argument callback whose kind picks the work. Kind 0 passes value, as a message action, to
 * the Function1 held in callback. Any other kind hands view and target to
 * SearchScreenKt.applyForOldSdk, but only on SDK level 29 or below.
 */
package app.chat.ui;

import android.os.Build;

import i3.y3_2;
import app.search.focus.SearchScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object value;

    public ConditionalAction(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) callback).invoke((MessageMenuData.MessageAction) value);
                return Unit.INSTANCE;
            default: {
                y3_2 view = (y3_2) callback;
                l2.r_2 target = (l2.r_2) value;
                // On SDK 30 and above nothing happens, and the call still returns Unit.
                if (Build.VERSION.SDK_INT <= 29) {
                    SearchScreenKt.applyForOldSdk(view, target);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
