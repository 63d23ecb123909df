/*
 * Runs one of four no-argument actions on target, chosen by kind: sending GoBack to a callback,
 * hiding the keyboard for a security-question activity, delegating to tq3.k5, or sending a
 * settings click to a photos fragment's view model.
 */
package app.feature;

import account.KeyboardHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;

import photos.PhotosFragment;

import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity;

import yads.tq3;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object owner = this.target;
        // kind picks the case and also fixes the type target must have; a mismatch throws
        // ClassCastException at the cast.
        switch (i) {

            case 0:
                ((Function1) owner).invoke(LikesEvent.GoBack.instance);
                return Unit.INSTANCE;
            case 1: {
                SecurityQuestionActivity activity = (SecurityQuestionActivity) owner;
                int stable = SecurityQuestionActivity.stable;

                KeyboardHelper.hideKeyboard(activity);
                return Unit.INSTANCE;
            }
            case 2:
                return tq3.k5((tq3) owner);
            // Every kind other than 0, 1 and 2 lands here, so target must be a PhotosFragment.
            default: {
                PhotosFragment fragment = (PhotosFragment) owner;
                PhotosFragment.Factory factory = PhotosFragment.factory;
                fragment.getViewModel().sendEvent(PhotosUiState.SettingsEventsCompanion.SettingsEventClick.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
