/*
 * Lets one button switch the screen between the soft keyboard and a cover view sized to the last
 * measured keyboard height, or hide both. A GlobalListener on the activity's content view infers
 * whether the keyboard is open from how far the visible display frame sits above the root view's
 * bottom. It stores each measured height in SharedPreferences and drives onKeyboardShow and
 * onKeyboardHide. keyboardVisible, updated only by that listener, together with the cover's
 * visibility makes up the current Visibility, and changes are passed to the
 * OnVisibilityChangeListener. Nothing is wired until build() is called.
 */
package org.quanotro.keyboard_cover_controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * A "Keyboard" clone, which can change layout between keyboard view and similar sized layout and
 * further hiding all with the same button. It saves the keyboard height on change to update the layout.
 * <p>
 * To trigger the view for this you need to have an {@link EditText}, where the keyboard gets triggered, and a button,
 * whose click switches to the next {@link Visibility} state.
 */
public class KeyboardCoverController {
    private static final String HEIGHT_PREF = "HEIGHT_PREF";

    /**
     * 240 dp converted to pixels for this display; it is the cover height until a keyboard height
     * has been saved.
     */
    private final int DEFAULT_HEIGHT;
    private final Activity activity;
    private final View contentView;
    private final SharedPreferences preferences;
    private final View coverView;
    private final EditText editText;
    private final View button;

    /**
     * Time of the last keyboard show or hide seen by GlobalListener; onPreDraw cancels drawing for
     * 30 ms after it.
     */
    private long lastKeyboardStateChangedTime;
    private boolean keyboardVisible;
    /**
     * Set when the button hides the keyboard, so the hide that follows shows the cover instead of
     * leaving both hidden; it is cleared once that hide is handled.
     */
    private boolean keyboardWasHiddenOnToggle;
    /**
     * No-op default, so callbacks can be invoked without a null check until another listener is
     * set.
     */
    private OnVisibilityChangeListener onVisibilityChangeListener = visibility -> {};

    /**
     * @param activity Current activity
     * @param coverView the view that you want to show under the keyboard
     * @param editText the trigger edittext to show the keyboard and the initial {@link Visibility} state
     * @param button Button to toggle between {@link Visibility}
     */
    public KeyboardCoverController(Activity activity, View coverView, EditText editText, View button) {
        DEFAULT_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, activity.getResources().getDisplayMetrics());

        this.activity = activity;
        this.contentView = activity.findViewById(android.R.id.content);
        // Preferences file named after the runtime class, so all instances of the same class share
        // one saved height.
        this.preferences = activity.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        this.coverView = coverView;
        this.editText = editText;
        this.button = button;
    }

    /**
     * Call this to activate KeyboardCoverController.
     */
    public void build() {
        // Focus goes to the EditText first, since showKeyboard asks the input method to show for
        // that view. Calling build twice registers a second GlobalListener, so each layout would
        // be processed twice.
        editText.requestFocus();
        restoreHeight();
        addButtonListener();
        addKeyboardListener();
    }

    /**
     * Will hide View(s) depending on the current {@link Visibility}.
     *
     * @return true if the {@code KeyboardCoverView} has changed state
     */
    public boolean dismiss() {
        // For Keyboard this only asks the input method to hide; the Invisible callback arrives
        // later from GlobalListener once the layout shows the keyboard gone. The Cover case
        // reports at once, and false means nothing was showing.
        Visibility visibility = getVisibility();

        switch (visibility) {
            case Keyboard:
                hideKeyboard();
                return true;
            case Cover:
                hideCover();
                onVisibilityChangeListener.onVisibilityChanged(Visibility.Invisible);
                return true;
            case Invisible:
            default:
                return false;
        }
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(Visibility visibility);
    }

    public enum Visibility {
        Invisible,
        Keyboard,
        Cover
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }

    private void saveHeight(int height) {
        preferences.edit().putInt(HEIGHT_PREF, height).apply();
    }

    private int restoreHeight() {
        return preferences.getInt(HEIGHT_PREF, DEFAULT_HEIGHT);
    }

    private void addButtonListener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeVisibilityCoverStateToNext();
            }
        });
    }

    private void addKeyboardListener() {
        GlobalListener globalListener = new GlobalListener(contentView, new WeakReference<>(this));
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        contentView.getViewTreeObserver().addOnPreDrawListener(globalListener);
    }

    /**
     * Button cycle: Invisible shows the cover. Cover opens the keyboard, and onKeyboardShow then
     * hides the cover. Keyboard hides the keyboard with keyboardWasHiddenOnToggle set, so
     * onKeyboardHide puts the cover in its place.
     */
    private void changeVisibilityCoverStateToNext() {
        Visibility visibility = getVisibility();

        switch (visibility) {
            case Invisible:
                showCover();
                onVisibilityChangeListener.onVisibilityChanged(Visibility.Cover);
                break;
            case Keyboard:
                keyboardWasHiddenOnToggle = true;
                hideKeyboard();
                break;
            case Cover:
                showKeyboard();
                break;
        }
    }

    private void onKeyboardShow() {
        hideCover();
        onVisibilityChangeListener.onVisibilityChanged(Visibility.Keyboard);
    }

    /**
     * Any keyboard hide not started by the button, such as one from dismiss(), ends in Invisible.
     */
    private void onKeyboardHide() {
        if (keyboardWasHiddenOnToggle) {
            showCover();
            onVisibilityChangeListener.onVisibilityChanged(Visibility.Cover);
        } else {
            onVisibilityChangeListener.onVisibilityChanged(Visibility.Invisible);
        }
    }

    private void showCover() {
        // Height comes from the last saved keyboard height; without layout params the view keeps
        // whatever height it already has.
        if (coverView.getLayoutParams() != null) {
            coverView.getLayoutParams().height = restoreHeight();
        }
        coverView.setVisibility(View.VISIBLE);
    }

    private void hideCover() {
        coverView.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * keyboardVisible takes precedence over the cover's visibility, so while both are up the state
     * reads as Keyboard.
     */
    private Visibility getVisibility() {
        if (keyboardVisible) {
            return Visibility.Keyboard;
        } else if (coverView.getVisibility() == View.VISIBLE) {
            return Visibility.Cover;
        } else {
            return Visibility.Invisible;
        }
    }

    /**
     * Holds the controller only weakly so the view tree observer does not keep it alive; once it
     * is collected, the next callback unregisters both listeners.
     */
    private static class GlobalListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnPreDrawListener {
        private final View contentView;
        private final WeakReference<KeyboardCoverController> keyboardCoverControllerWeakReference;

        private GlobalListener(View contentView, WeakReference<KeyboardCoverController> keyboardCoverControllerWeakReference) {
            this.contentView = contentView;
            this.keyboardCoverControllerWeakReference = keyboardCoverControllerWeakReference;
        }

        @Override
        public void onGlobalLayout() {
            KeyboardCoverController keyboardCoverController = keyboardCoverControllerWeakReference.get();

            if (keyboardCoverController == null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return;
            }

            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);

            // Example: a root height of 2000 gives a threshold of 300. A frame bottom of 1150
            // means 850 pixels are covered, which counts as the keyboard and is saved, while a
            // bottom of 1900 leaves 100, below the threshold and treated as hidden.
            int screenHeight = contentView.getRootView().getHeight();

            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > (screenHeight * 0.15) - 0.0) {
                // The height is saved on every layout where the keyboard counts as open, not only
                // when it first appears, so the cover follows keyboard size changes.
                keyboardCoverController.saveHeight(keypadHeight);

                if (!keyboardCoverController.keyboardVisible) {
                    keyboardCoverController.keyboardVisible = true;
                    keyboardCoverController.lastKeyboardStateChangedTime = Calendar.getInstance().getTimeInMillis();
                    keyboardCoverController.onKeyboardShow();
                }
            } else {
                if (keyboardCoverController.keyboardVisible) {
                    keyboardCoverController.keyboardVisible = false;
                    keyboardCoverController.lastKeyboardStateChangedTime = Calendar.getInstance().getTimeInMillis();
                    // The flag is cleared only after onKeyboardHide has read it, so this one hide
                    // shows the cover and later ones do not.
                    keyboardCoverController.onKeyboardHide();
                    keyboardCoverController.keyboardWasHiddenOnToggle = false;
                }
            }
        }

        @Override
        public boolean onPreDraw() {
            KeyboardCoverController keyboardCoverController = keyboardCoverControllerWeakReference.get();

            if (keyboardCoverController == null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            } else {
                // Returning false cancels the current drawing pass, so for 30 ms after each
                // keyboard show or hide no frame is drawn while the cover is swapped in or out.
                return Calendar.getInstance().getTimeInMillis() - keyboardCoverController.lastKeyboardStateChangedTime > 30;
            }
        }
    }
}
