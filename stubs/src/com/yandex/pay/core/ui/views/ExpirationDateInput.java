// Stand-in for the Yandex Pay SDK's card expiration date input view (not served by any registry): a plain layout that only holds the finish-editing callback.
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ExpirationDateInput extends LinearLayout {
    private Function0<Unit> onFinishEditing;

    public ExpirationDateInput(Context context) {
        super(context);
    }

    public ExpirationDateInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Function0<Unit> getOnFinishEditing() {
        return onFinishEditing;
    }

    public void setOnFinishEditing(Function0<Unit> onFinishEditing) {
        this.onFinishEditing = onFinishEditing;
    }
}
