/*
 * Chooses by $arity among four unrelated actions on one receiver. 0 reads the SecurityAnswer extra
 * from a SecurityQuestionActivity's launching intent. 1 and 2 return nq0.c and tq3.j5 of the
 * receiver. Any other value sends ConfirmPhoto to a PhotosFragment's view model.
 */
package app.password.question;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import photo.upload.PhotosUiState;

import photos.PhotosFragment;

import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity;
import ru.dalmenix.search2.data.securities.SecurityAnswer;

import yads.nq0;
import yads.tq3;

public final class SecurityAnswerFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public SecurityAnswerFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                // The receiver is held as an Activity, which is enough to call getIntent.
                Activity activity = (SecurityQuestionActivity) this.receiver;
                int stable = SecurityQuestionActivity.$stable;
                Intent intent = activity.getIntent();
                // A null intent and a missing EXTRA_ANSWER extra both give null, so the caller
                // receives null in either case.
                return intent != null ? (SecurityAnswer) intent.getParcelableExtra("EXTRA_ANSWER") : null;
            case 1:
                return nq0.c((nq0) this.receiver);
            case 2:
                return tq3.j5((tq3) this.receiver);
            default:
                PhotosFragment photosFragment = (PhotosFragment) this.receiver;
                PhotosFragment.Companion companion = PhotosFragment.Companion;
                photosFragment.getViewModel().sendEvent(PhotosUiState.SettingsEventsCompanion.ConfirmPhoto.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
