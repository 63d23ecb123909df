/*
 * Measures the soft keyboard height with an invisible popup that resizes with the input method. It
 * compares the popup's visible frame bottom with a baseline, which is the frame bottom captured at
 * the first global layout in each orientation. The baselines are static, so all instances share
 * them. Every later layout of the popup reports the difference and the orientation to the
 * observer. start shows the popup once the activity's content view has a window token, retrying
 * through the handler, and close cancels pending retries and dismisses it.
 */
package ru.dalmenix.search2.utils.keyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import mint.dating.R;

public class KeyboardHeightProvider extends PopupWindow {
    /**
     * These are static, so each orientation's baseline is captured once per process and reused by
     * later instances.
     */
    private static boolean firstGlobalLayoutCalled;
    private static boolean firstGlobalLayoutCalledLandscape;
    private static int basePopupHeight;
    private static int basePopupHeightLandscape;

    private final Handler handler = new Handler();
    private int keyboardLandscapeHeight;
    private int keyboardPortraitHeight;
    private View parentView;
    private AppCompatActivity activity;
    private KeyboardHeightObserver observer;
    private View popupView;

    public KeyboardHeightProvider(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.keyboard_height_provider_popup, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE makes the popup window shrink when the keyboard appears, and that
        // shrinking is what moves the visible frame bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        this.parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering anything. Full height lets its frame follow the
        // whole available height.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (popupView != null) {
                handleOnGlobalLayout();
            }
        });
    }

    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void handleOnGlobalLayout() {
        int orientation = getScreenOrientation();
        Rect rect = new Rect();
        // Every orientation other than landscape uses the portrait baseline.
        if (!firstGlobalLayoutCalled && orientation != Configuration.ORIENTATION_LANDSCAPE) {
            popupView.getWindowVisibleDisplayFrame(rect);
            basePopupHeight = rect.bottom;
            firstGlobalLayoutCalled = true;
        }
        if (!firstGlobalLayoutCalledLandscape && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popupView.getWindowVisibleDisplayFrame(rect);
            basePopupHeightLandscape = rect.bottom;
            firstGlobalLayoutCalledLandscape = true;
        }
        int baseHeight = orientation == Configuration.ORIENTATION_LANDSCAPE ? basePopupHeightLandscape : basePopupHeight;
        rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // With a baseline of 2000 and a current bottom of 1200, the reported height is 800. When
        // the keyboard is hidden, both values are equal and 0 is reported.
        int keyboardHeight = baseHeight - rect.bottom;

        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation);
        } else {
            keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation);
        }
    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * Each retry lowers tries by one. start(5) checks at about 0, 100, 200, 300 and 400 ms, and
     * the call with tries 0 does nothing. Nothing happens if the popup is already showing.
     */
    private void postStart(int tries) {
        if (tries != 0) {
            if (!isShowing() && parentView.getWindowToken() == null) {
                handler.postDelayed(() -> {
                    postStartFromHandler(tries);
                }, 100);
            } else if (!isShowing() && parentView.getWindowToken() != null) {
                // The transparent background keeps the popup invisible. An exception from
                // showAtLocation is only printed.
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                try {
                    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void postStartFromHandler(int tries) {
        postStart(tries - 1);
    }

    public void close() {
        // Removing pending callbacks stops a queued retry from showing the popup after close.
        handler.removeCallbacksAndMessages(null);
        try {
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void start() {
        postStart(5);
    }
}
