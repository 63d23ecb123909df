package ru.dalmenix.search.services;

import android.app.Activity;
import android.view.View;

import account.KeyboardHelper;

/**
 * Shows or hides the soft keyboard for one view; the static hide works on whatever view of the
 * activity has focus. The work is done by KeyboardHelper.
 */
public class VirtualKeyboard {
    private final KeyboardHelper keyboardHelper;

    public VirtualKeyboard(View view) {
        this.keyboardHelper = new KeyboardHelper(view);
    }

    public static void hide(Activity activity) {
        KeyboardHelper.hideKeyboard(activity);
    }

    public void show() {
        keyboardHelper.showKeyboard();
    }

    public void hide() {
        keyboardHelper.hideSoftKeyboard();
    }
}
