/*
 * Runs one of five deferred actions chosen by kind, casting target to the type that case needs.
 * The actions invoke a Function0, return the result of av3.a, gf0.n or tq3.s5, or post a settings
 * ClickEvent to a PhotosViewModel.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import photos.PhotosViewModel;

import photo.upload.PhotosUiState;

import yads.av3;
import yads.gf0;
import yads.tq3;

public final class DispatchFunction implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object deferred;
        PhotosViewModel photosViewModel;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((Function0)obj2).invoke();
                deferred = Unit.INSTANCE;
                break;
            case 1:
                deferred = av3.a((av3)obj2);
                break;
            case 2:
                deferred = gf0.n((gf0)obj2);
                break;
            case 3:
                deferred = tq3.s5((tq3)obj2);
                break;
            // Kind 4 and any other value reach this case, so target must then be a
            // PhotosViewModel.
            default:
                photosViewModel = (PhotosViewModel)obj2;
                photosViewModel.postIntent(PhotosUiState.SettingsEventsCompanion.ClickEvent.INSTANCE);
                deferred = Unit.INSTANCE;
                break;
        }
        return deferred;
    }
}
