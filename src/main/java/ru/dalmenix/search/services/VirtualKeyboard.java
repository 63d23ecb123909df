package ru.dalmenix.search.services;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard for one input view. A null view, as an input layout without
 * its edit text gives, makes both calls do nothing.
 */
public class VirtualKeyboard {

    private final View view;

    public VirtualKeyboard(View view) {
        this.view = view;
    }

    /**
     * Moves the focus to the view and opens the keyboard for it.
     */
    public void show() {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = inputMethodManager(view.getContext());
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard opened for the view's window.
     */
    public void hide() {
        if (view == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager(view.getContext());
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of the activity's window, whichever view has the focus.
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : activity.getWindow().getDecorView();
        InputMethodManager manager = inputMethodManager(activity);
        if (manager != null) {
            manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
