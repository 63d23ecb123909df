/*
 * Replays an EditPhotoScreen call during recomposition. It keeps the ui state, the tags provider,
 * the long-click, change and dismiss callbacks and the modifier captured at construction, and
 * passes them back unchanged.
 */
package app.editphoto;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarLambda implements Function2 {
    public final Modifier $modifier;
    public final Function1 $onChange;
    public final Function0 $onDismiss;
    public final Function0 $onLongClick;
    public final EditPhotoUiState $uiState;
    public final Function0 $tagsUiState;

    public ToolbarLambda(EditPhotoUiState editPhotoUiState, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Modifier modifier, int i) {
        this.$uiState = editPhotoUiState;
        this.$tagsUiState = function0;
        this.$onLongClick = function02;
        this.$onChange = function1;
        this.$onDismiss = function03;
        this.$modifier = modifier;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags are built from 1 alone, so only bit 0 is set. EditPhotoScreen therefore runs
        // on every replay, whatever flags arrive in i.
        EditPhotoScreenKt.EditPhotoScreen(this.$uiState, this.$tagsUiState, this.$onLongClick, this.$onChange, this.$onDismiss, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
