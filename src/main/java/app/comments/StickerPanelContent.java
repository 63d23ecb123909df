/*
 * Composes the chat sticker panel: its width comes from the Dp held in queryState, its sticker
 * groups, stickers and history stickers come from uiState, and picks go through a remembered
 * ApiFetchCityContinuation built from the stickers Function3, onBack and three states.
 */
package app.comments;

import e4.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.chat.ui.ChatStickerPanelKt;

import androidx.compose.ui.Modifier;

import app.layout.SizeModifiers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.common.StickerData;
import ru.dalmenix.search2.common.StickerGroup;

import app.status.StatusUiState;

public final class StickerPanelContent implements Function2 {
    public final StatusUiState uiState;
    public final Function3 stickers;
    public final Function0 onBack;
    public final MutableState queryState;
    public final MutableState selectedState;
    public final MutableState listState;
    public final MutableState scrollState;

    public StickerPanelContent(StatusUiState statusUiState, Function3 function3, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.uiState = statusUiState;
        this.stickers = function3;
        this.onBack = function0;
        this.queryState = mutableState;
        this.selectedState = mutableState2;
        this.listState = mutableState3;
        this.scrollState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Runs only when shouldRun approves for the flags Compose passes; otherwise skipGroup
        // keeps the previously emitted panel.
        if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
            // queryState holds a Dp, and its value becomes the panel width, e.g. 320 gives a 320
            // dp wide panel; changing that state resizes the panel on recomposition.
            float panelSize = ((Dp) this.queryState.getValue()).value;
            Modifier modifierWidth = SizeModifiers.width(Modifier.ModifierCompanion.Default, panelSize);
            StatusUiState statusUiState = this.uiState;
            List<StickerGroup> list = statusUiState.stickerGroups;
            List<StickerData> list2 = statusUiState.stickers;
            List<StickerData> list3 = statusUiState.historyStickers;
            Function3 function3 = this.stickers;
            // Both hasChanged calls always run because the results are combined with a
            // non-short-circuit |, so each reference is recorded in the slot table on every
            // composition.
            boolean zChanged = composer.hasChanged(function3);
            Function0 function0 = this.onBack;
            boolean zChanged2 = zChanged | composer.hasChanged(function0);
            Object objRememberedValue = composer.rememberedValue();
            // Handler is rebuilt when either function reference changes or on first composition;
            // the three states are passed as objects, so changes to their contents do not trigger
            // a rebuild.
            if (zChanged2 || objRememberedValue == Composer.Companion.getEmpty()) {
                ApiFetchCityContinuation handler = new ApiFetchCityContinuation(function3, function0, this.selectedState, this.listState, this.scrollState);
                composer.updateRememberedValue(handler);
                objRememberedValue = handler;
            }
            // Panel receives the remembered handler as its Function1, with null for the argument
            // after it.
            ChatStickerPanelKt.ChatStickerPanel(modifierWidth, 0, list, list2, list3, (Function1) objRememberedValue, null, composer, 48, 64);
        } else {
            composer.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
