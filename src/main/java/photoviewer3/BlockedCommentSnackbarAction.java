/*
 * Builds a click action that, when invoked, passes the captured scope and a new
 * ShowStringMessageLambda to zp.g_2.b; the lambda gets the snackbar host, the context, the UI
 * state and a string resource picked by the owner's gender.
 */
package photoviewer3;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.structures.enums.Gender;

import app.photoviewer.PhotoViewerUiState;

import mint.dating.R;

public final class BlockedCommentSnackbarAction implements Function0 {
    public final PhotoViewerUiState state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final m1.x2_2 snackbarHost;
    public final Context context;

    public BlockedCommentSnackbarAction(PhotoViewerUiState photoViewerUiState, kotlinx.coroutines.CoroutineScope coroutineScope, m1.x2_2 snackbarHostState, Context context2) {
        this.state = photoViewerUiState;
        this.scope = coroutineScope;
        this.snackbarHost = snackbarHostState;
        this.context = context2;
    }

    @Override
    public final Object invoke() {
        // Only Gender.Female selects the female string. Every other gender value, null included,
        // gets the male string.
        zp.g_2.b(this.scope, null, null, new ShowStringMessageLambda(this.snackbarHost, this.context, this.state.ownerGender == Gender.Female ? R.string.photo_comments_blocked_snackbar_female : R.string.photo_comments_blocked_snackbar_male, this.state, null), 3);
        return Unit.INSTANCE;
    }
}
