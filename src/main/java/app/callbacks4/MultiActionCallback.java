/*
 * No-argument callback whose behavior depends on a type code. Type 0 returns the input text of the
 * support chat's current screen. Type 1 returns tq3.s1 applied to the target. Type 2 sends a
 * ButtonClicked event to a PhotosViewModel target and returns Unit. Any other type passes
 * BuySuperlikeAction to a Function1 target.
 */
package app.callbacks4;

import app.dramevia.SympathyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;

import photos.PhotosViewModel;

import support.chat.SupportChat;

import yads.tq3;

public final class MultiActionCallback implements Function0 {
    public final int type;
    public final Object target;

    public MultiActionCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                SupportChat.ScreenState screenState = ((SupportChatComponents) obj).viewModel.getScreenModel().supportChat.getScreen();
                // A null screen and a null input text both fall through to a fresh c1.i_2(2), so
                // this branch never returns null.
                if (screenState != null) {
                    c1.i_2 inputText = screenState.getInputText();
                    if (inputText != null) {
                        return inputText;
                    }
                }
                return new c1.i_2(2);
            case 1:
                return tq3.s1((tq3) obj);
            case 2:
                PhotosViewModel photosViewModel = (PhotosViewModel) obj;
                ln.k_2<Object>[] kPropertyArr = PhotosViewModel.delegates;
                photosViewModel.sendEvent(PhotosUiState.Event.ButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function1) obj).invoke(SympathyAction.BuySuperlikeAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
