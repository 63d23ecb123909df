/*
 * Replays one CommentsContent call with the screen's UI state and its full set of callbacks and
 * slot lambdas, so Compose can recompose that screen from this object alone.
 */
package app.comments;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.status.StatusUiState;

public final class ScreenContent implements Function2 {
    public final StatusUiState uiState;
    public final Function0 onRefresh;
    public final Function1 onSelect;
    public final Function0 onCancel;
    public final Function3 listContent;
    public final Function3 headerContent;
    public final Function1 onStickerSelect;
    public final Function2 stickerPanel;
    public final Function1 onLongPress;
    public final Function1 onReply;
    public final Function0 onRetry;

    /**
     * Arguments are stored in the order they are forwarded: refresh, select, cancel, the two
     * Function3 slots, sticker select, the sticker panel Function2, long press, reply and retry.
     */
    public ScreenContent(StatusUiState statusUiState, Function0 function0, Function1 function1, Function0 function02, Function3 function3, Function3 function32, Function1 function12, Function2 function2, Function1 function13, Function1 function14, Function0 function03, int i10) {
        this.uiState = statusUiState;
        this.onRefresh = function0;
        this.onSelect = function1;
        this.onCancel = function02;
        this.listContent = function3;
        this.headerContent = function32;
        this.onStickerSelect = function12;
        this.stickerPanel = function2;
        this.onLongPress = function13;
        this.onReply = function14;
        this.onRetry = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags come from the constant 1; uiState is the one captured at construction, so a newer
        // state needs a new instance since the fields are final.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CommentsScreen.CommentsContent(this.uiState, this.onRefresh, this.onSelect, this.onCancel, this.listContent, this.headerContent, this.onStickerSelect, this.stickerPanel, this.onLongPress, this.onReply, this.onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
