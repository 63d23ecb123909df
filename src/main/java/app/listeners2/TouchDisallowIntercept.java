package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import account.KeyboardHelper;

import ru.dalmenix.search2.widgets.TextInputWidget;

public final class TouchDisallowIntercept implements View.OnTouchListener {
    public final KeyboardHelper holder;

    public TouchDisallowIntercept(KeyboardHelper holder) {
        this.holder = holder;
    }

    /**
     * Every event shows the keyboard and blocks parent interception. Only ACTION_UP releases it
     * again, and the method always returns false.
     */
    public boolean onTouch(View view, MotionEvent event) {
        holder.showKeyboard();
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if (MotionEvent.ACTION_UP == event.getAction()) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
