/*
 * Branches six ways on $arity over one receiver. 0 returns the question list from a
 * SecurityQuestionActivity's intent. 1 to 3 return gf0.i, nq0.i and tq3.i5 of the receiver. 4 asks
 * a PhotosFragment's view model to open the photo picker. The remaining values tell a
 * FenbefenVoteFragment's view model that the search image is ready.
 */
package app.password.question;

import android.app.Activity;

import app.fenbefen.BaseFenbefenFragment;
import app.dramevia.SympathyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import photo.upload.PhotosUiState;

import photos.PhotosFragment;

import ru.dalmenix.search2.activities.settings.password.question.SecurityQuestionActivity;

import collections.v_2;

import app.ui.fenbefen.FenbefenVoteFragment;

import yads.gf0;
import yads.nq0;
import yads.tq3;

public final class SecurityQuestionFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public SecurityQuestionFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                Activity activity = (SecurityQuestionActivity) this.receiver;
                int stable = SecurityQuestionActivity.$stable;
                Object parcelableExtra = activity.getIntent().getParcelableArrayListExtra("EXTRA_QUESTIONS");
                // A missing EXTRA_QUESTIONS extra yields v_2.b instead of null, so this case never
                // returns null.
                return parcelableExtra == null ? v_2.b : parcelableExtra;
            case 1:
                return gf0.i((gf0) this.receiver);
            case 2:
                return nq0.i((nq0) this.receiver);
            case 3:
                return tq3.i5((tq3) this.receiver);
            case 4:
                PhotosFragment photosFragment = (PhotosFragment) this.receiver;
                PhotosFragment.Companion companion = PhotosFragment.Companion;
                photosFragment.getViewModel().sendEvent(PhotosUiState.SettingsEventsCompanion.OpenPhotoPicker.INSTANCE);
                // Case 4 and the default case return Unit. Cases 1 to 3 return whatever the called
                // method gives.
                return Unit.INSTANCE;
            // Every $arity outside 0 to 4 lands here and needs a FenbefenVoteFragment receiver.
            default:
                // The fragment is handled as a BaseFenbefenFragment, which is enough to reach
                // getViewModel and handleAction.
                BaseFenbefenFragment fragment = (FenbefenVoteFragment) this.receiver;
                int defaultCode = FenbefenVoteFragment.DEFAULT_CODE;
                fragment.getViewModel().handleAction(SympathyAction.SearchImageReadyAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
