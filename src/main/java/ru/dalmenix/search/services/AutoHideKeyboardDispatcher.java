/*
 * Hides the soft keyboard when a touch goes down outside every registered view. Callers register
 * views with addView and then feed touch events to processOutsideTouch. That method tests the raw
 * screen point against each view's current on-screen bounds. If no view contains it, the keyboard
 * is hidden, through the static VirtualKeyboard.hide(activity) when built with an activity, or
 * through the instance's hide() otherwise.
 */
package ru.dalmenix.search.services;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AutoHideKeyboardDispatcher {

    /**
     * Areas that count as inside: a touch in any of them leaves the keyboard open. With the list
     * empty, every down touch hides it.
     */
    private final List<View> viewKeyboardList = new ArrayList<>();
    /**
     * Each constructor sets exactly one of activity and virtualKeyboard and leaves the other null;
     * processOutsideTouch picks the hide path by testing activity.
     */
    private final Activity activity;
    private final VirtualKeyboard virtualKeyboard;

    public AutoHideKeyboardDispatcher(Activity activity) {
        this.activity = activity;
        this.virtualKeyboard = null;
    }

    public AutoHideKeyboardDispatcher(VirtualKeyboard virtualKeyboard) {
        this.virtualKeyboard = virtualKeyboard;
        this.activity = null;
    }

    public void addView(View view) {
        viewKeyboardList.add(view);
    }

    public boolean processOutsideTouch(MotionEvent event) {
        // Only the initial press is considered, so moves and releases never hide the keyboard.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Raw coordinates are screen-relative, matching the getLocationOnScreen bounds they are
        // compared with.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        boolean isTouchAnyEditor = false;
        for (View hiddenEditor : viewKeyboardList) {
            if (isPointerOnView(x, y, hiddenEditor)) {
                isTouchAnyEditor = true;
                break;
            }
        }

        if (isTouchAnyEditor) {
            return false;
        } else {
            if (activity != null) {
                VirtualKeyboard.hide(activity);
            } else {
                virtualKeyboard.hide();
            }
            // true reports that the keyboard was hidden for this touch.
            return true;
        }
    }

    private boolean isPointerOnView(int x, int y, View v) {
        Rect viewRect = calculateViewRect(v);
        return viewRect.contains(x, y);
    }

    private Rect calculateViewRect(View v) {
        int[] location = new int[2];
        // Bounds are recomputed on every touch, so a view that moved since registration is tested
        // where it is now; Rect.contains excludes the right and bottom edges.
        v.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }
}
