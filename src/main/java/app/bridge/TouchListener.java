/*
 * Forwards each touch to pg3.a. Its boolean result tells Android whether the event was consumed,
 * and true stops further dispatch of that event.
 */
package app.bridge;

import android.view.MotionEvent;
import android.view.View;

import yads.pg3;

public final class TouchListener implements View.OnTouchListener {
    public TouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return pg3.a(view, motionEvent);
    }
}
