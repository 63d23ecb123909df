// Stand-in for the Yandex Pay SDK's card number input view (not served by any registry): a plain layout that holds the finish-editing and focus callbacks and moves focus on to the next field.
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CardNumberInput extends LinearLayout {
    private Function0<Unit> onFinishEditing;
    private Function0<Unit> onFocusGained;

    /** The SDK's move to the next field, run on the keyboard's next action. */
    public final Function0<Unit> h = () -> {
        View next = focusSearch(View.FOCUS_FORWARD);
        if (next != null) {
            next.requestFocus();
        }
        return Unit.INSTANCE;
    };

    public CardNumberInput(Context context) {
        super(context);
    }

    public CardNumberInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Function0<Unit> getOnFinishEditing() {
        return onFinishEditing;
    }

    public void setOnFinishEditing(Function0<Unit> onFinishEditing) {
        this.onFinishEditing = onFinishEditing;
    }

    public Function0<Unit> getOnFocusGained() {
        return onFocusGained;
    }

    public void setOnFocusGained(Function0<Unit> onFocusGained) {
        this.onFocusGained = onFocusGained;
    }
}
