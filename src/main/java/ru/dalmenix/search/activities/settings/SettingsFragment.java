/*
 * Base for settings screens that hide the soft keyboard on touches outside their inputs. The
 * hosting activity forwards touches to dispatchTouchEvent, and subclasses register views whose
 * touches should not hide it.
 */
package ru.dalmenix.search.activities.settings;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import ru.dalmenix.search.activities.MainFragment;
import ru.dalmenix.search.services.AutoHideKeyboardDispatcher;

public class SettingsFragment extends MainFragment {
    private AutoHideKeyboardDispatcher autoHideKeyboardDispatcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        autoHideKeyboardDispatcher = new AutoHideKeyboardDispatcher(getActivity());
        super.onCreate(savedInstanceState);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // This is not a Fragment override; SettingsMainActivity calls it and ignores the returned
        // value.
        return autoHideKeyboardDispatcher.processOutsideTouch(event);
    }

    protected void addViewToDisableKeyboardHidingList(View view) {
        autoHideKeyboardDispatcher.addView(view);
    }
}
