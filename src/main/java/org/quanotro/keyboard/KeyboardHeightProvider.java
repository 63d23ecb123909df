/*
 * Measures the soft keyboard's height with an invisible popup window and reports it to a
 * KeyboardHeightObserver. The popup's window is resized by the input method, so the bottom of its
 * visible display frame rises by the keyboard's height. On each layout of the popup,
 * handleOnGlobalLayout compares that bottom with a baseline taken at the first layout seen in the
 * current orientation, and passes the difference to the observer. start() must be called to show
 * the popup; close() cancels pending start attempts and dismisses it.
 */
package org.quanotro.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import org.quanotro.utils.R;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

public class KeyboardHeightProvider
        extends PopupWindow {
    private final Handler handler = new Handler();
    private KeyboardHeightObserver observer;

    /**
     * Baselines and their flags are static, so they are measured once per process and every later
     * instance reuses them; portrait here covers every orientation that is not landscape.
     */
    private static int basePopupHeight = 0;
    private static boolean firstGlobalLayoutCalled = false;
    private int keyboardPortraitHeight = 0;

    private static int basePopupHeightLandscape = 0;
    private static boolean firstGlobalLayoutCalledLandscape = false;
    private int keyboardLandscapeHeight = 0;

    private AppCompatActivity activity;
    private View popupView;
    private View parentView;

    public KeyboardHeightProvider(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.keyboard_height_provider_popup, null, false);
        setContentView(popupView);
        // ADJUST_RESIZE lets the input method shrink the popup's window, which is what moves the
        // frame bottom that the height is derived from.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering any content, while the full height makes its
        // frame bottom track the screen area above the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (popupView != null) {
                handleOnGlobalLayout();
            }
        });
    }

    /**
     * Start the KeyboardHeightProvider. The popup is shown once the parent view
     * has a window token; until then a few delayed retries are made.
     */
    public void start() {
        postStart(5);
    }

    /**
     * With remainingAttempts 5, the token is checked at roughly 0, 100, 200, 300 and 400 ms, and
     * the call that receives 0 returns without showing. Once the token exists, the popup is shown
     * only if it is not already showing.
     */
    private void postStart(int remainingAttempts) {
        if(remainingAttempts == 0) {
            return;
        }

        if(!isShowing() && parentView.getWindowToken() == null) {
            handler.postDelayed(() -> postStart(remainingAttempts - 1), 100);
        } else {
            if (!isShowing() && parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(0));
                try {
                    // Failures to show are printed and swallowed, and the observer then gets no
                    // reports, since they come from the popup's own layouts.
                    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        this.dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void handleOnGlobalLayout() {
        int screenOrientation = getScreenOrientation();

        if (!firstGlobalLayoutCalled && screenOrientation != ORIENTATION_LANDSCAPE) {
            Rect rect = new Rect();
            popupView.getWindowVisibleDisplayFrame(rect);
            basePopupHeight = rect.bottom;
            firstGlobalLayoutCalled = true;
        }

        if (!firstGlobalLayoutCalledLandscape && screenOrientation == ORIENTATION_LANDSCAPE) {
            Rect rect = new Rect();
            popupView.getWindowVisibleDisplayFrame(rect);
            basePopupHeightLandscape = rect.bottom;
            firstGlobalLayoutCalledLandscape = true;
        }

        // Example: a portrait baseline bottom of 1920 and a current bottom of 1100 give a
        // difference of 820 pixels; equal values give 0, reported as hidden.
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int difference = (screenOrientation == ORIENTATION_LANDSCAPE) ? basePopupHeightLandscape - rect.bottom : basePopupHeight - rect.bottom;

        if (difference == 0) {
            notifyKeyboardHeightChanged(0, screenOrientation);
        } else if (screenOrientation == ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = difference;
            notifyKeyboardHeightChanged(difference, screenOrientation);
        } else {
            keyboardLandscapeHeight = difference;
            notifyKeyboardHeightChanged(difference, screenOrientation);
        }
    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }
}
