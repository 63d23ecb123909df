/*
 * Performs the same two-way close as the other keyboard actions, then passes a
 * DelayedGalleryAction to zp.g_2.b with the captured scope. That action is built from the comments
 * state, the photo details, the playing state and onDone. Unlike the direct variants, this class
 * never calls onDone itself; the callback is handed on to the DelayedGalleryAction.
 */
package photoviewer3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ui.ClosingState;
import app.photoviewer2.PlayingState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class KeyboardHideCloseAction implements Function0 {
    public final InputMethodManager inputMethodManager;
    public final View view;
    public final l2.r_2 panelController;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState expandedState;
    public final k0.m0_2 commentsState;
    public final PhotoDetailsRepository.PhotoDetails repository;
    public final PlayingState listState;
    public final Function0 onDone;

    public KeyboardHideCloseAction(InputMethodManager inputMethodManager, View view, l2.r_2 lifecycleRef, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, k0.m0_2 stateProvider, PhotoDetailsRepository.PhotoDetails photoDetails, PlayingState playingState, Function0 function0) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
        this.panelController = lifecycleRef;
        this.scope = coroutineScope;
        this.expandedState = mutableState;
        this.commentsState = stateProvider;
        this.repository = photoDetails;
        this.listState = playingState;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        // An Opened state only moves to Closing. Any other ClosingState hides the soft keyboard
        // through the view's window token and calls x(false) on the panel controller.
        if (((ClosingState) this.expandedState.getValue()) == ClosingState.Opened) {
            this.expandedState.setValue(ClosingState.Closing);
        } else {
            this.inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            this.panelController.x(false);
        }
        // Reached after both branches, so the follow-up work is passed on only once the panel
        // state has been changed or the keyboard hidden. A new DelayedGalleryAction is built on
        // each invocation.
        zp.g_2.b(this.scope, null, null, new DelayedGalleryAction(this.commentsState, this.repository, this.listState, this.onDone, null), 3);
        return Unit.INSTANCE;
    }
}
