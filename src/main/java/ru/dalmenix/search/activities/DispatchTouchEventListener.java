package ru.dalmenix.search.activities;

import android.view.MotionEvent;

/**
 * Sees each touch event before the activity's views. Returning true consumes the event.
 */
public interface DispatchTouchEventListener {
    boolean dispatchTouchEvent(MotionEvent event);
}
