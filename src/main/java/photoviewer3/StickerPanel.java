/*
 * Composable content that shows the chat sticker panel, using a modifier made by passing 300 to
 * i0.i3_2.e, and feeds it the sticker groups, stickers and history stickers from the viewer state.
 * Its Function1 callback is a StickerCloseAction that bundles the show flag, the dismiss callback,
 * the scope, the progress, the list state, the sheet lambda, three MutableStates and the int
 * state. That callback is remembered and rebuilt only when one of its compared inputs changes.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chat.ui.ChatStickerPanelKt;
import app.photoviewer.PhotoViewerUiState;

import ru.dalmenix.search2.common.StickerData;
import ru.dalmenix.search2.common.StickerGroup;

public final class StickerPanel implements kotlin.jvm.functions.Function2 {
    public final PhotoViewerUiState state;
    public final boolean showStickers;
    public final Function0 onDismiss;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final float progress;
    public final k0.m0_2 commentsState;
    public final kotlin.jvm.functions.Function3 sheet;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState selectedStickerState;
    public final androidx.compose.runtime.MutableState expandedState;
    public final p1.b2_2 scrollValue;

    public StickerPanel(PhotoViewerUiState photoViewerUiState, boolean z, Function0 function0, kotlinx.coroutines.CoroutineScope coroutineScope, float f, k0.m0_2 stateProvider, kotlin.jvm.functions.Function3 function3, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, p1.b2_2 mutableIntState) {
        this.state = photoViewerUiState;
        this.showStickers = z;
        this.onDismiss = function0;
        this.scope = coroutineScope;
        this.progress = f;
        this.commentsState = stateProvider;
        this.sheet = function3;
        this.loadingState = mutableState;
        this.selectedStickerState = mutableState2;
        this.expandedState = mutableState3;
        this.scrollValue = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // When shouldExecute reports that the call can be skipped, skipToGroupEnd keeps the
        // earlier output and the panel is not emitted again on this pass.
        if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifier = i0.i3_2.e(androidx.compose.ui.Modifier.Companion, 300);
            PhotoViewerUiState photoViewerUiState = this.state;
            List<StickerGroup> stickerGroups = photoViewerUiState.stickerGroups;
            List<StickerData> stickers = photoViewerUiState.stickers;
            List<StickerData> historyStickers = photoViewerUiState.historyStickers;
            boolean z = this.showStickers;
            // The change flags are combined with |, not ||, so every changed call runs on each
            // pass even after an earlier input has already been found changed.
            boolean changed = composer.changed(z);
            Function0 function0 = this.onDismiss;
            boolean changed2 = changed | composer.changed(function0);
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            // The scope is compared with changedInstance, while the other inputs use changed.
            boolean changedInstance = changed2 | composer.changedInstance(coroutineScope);
            float f = this.progress;
            boolean changed3 = changedInstance | composer.changed(f);
            k0.m0_2 stateProvider = this.commentsState;
            boolean changed4 = changed3 | composer.changed(stateProvider);
            kotlin.jvm.functions.Function3 function3 = this.sheet;
            boolean changed5 = changed4 | composer.changed(function3);
            Object rememberedValue = composer.rememberedValue();
            // loadingState, selectedStickerState, expandedState and scrollValue are not part of
            // the comparison. Replacing only those keeps the earlier StickerCloseAction, which
            // still holds the old references.
            if (changed5 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StickerCloseAction(z, function0, coroutineScope, function3, this.loadingState, this.selectedStickerState, this.expandedState, f, stateProvider, this.scrollValue);
                composer.updateRememberedValue(rememberedValue);
            }
            // The remembered action goes in the Function1 slot right after the history list, and
            // the argument after it is null.
            ChatStickerPanelKt.ChatStickerPanel(modifier, 0, stickerGroups, stickers, historyStickers, (Function1) rememberedValue, null, composer, 54, 64);
        }
        return Unit.INSTANCE;
    }
}
