/*
 * Click listener that acts on its target according to kind: it either clears a TextInputWidget's
 * error message or finishes an Activity.
 */
package app.listeners2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import ru.dalmenix.search2.widgets.TextInputWidget;

/**
 * kind 0 treats target as a TextInputWidget and any other kind as the post editor's Activity. A
 * mismatched target throws ClassCastException.
 */
public final class WidgetClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public WidgetClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onClick(View view) {
        int fieldFlag;
        switch (kind) {
            case 0:
                TextInputWidget widget = (TextInputWidget) target;
                // getError must return a non-null value, since its length is taken to check
                // whether a message exists.
                fieldFlag = widget.getError().length();
                // The error is cleared only when a message exists and the widget allows it; for
                // example, the error "Required" with getResetErrorStateOnFocus false stays.
                if (fieldFlag > 0 && widget.getResetErrorStateOnFocus()) {
                    ((TextInputWidget)target).setError("");
                }
                break;
            default:
                Activity activity = (Activity) target;
                // Finishing the activity closes that screen once the click is handled.
                activity.finish();
                break;
        }
    }
}
