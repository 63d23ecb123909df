/*
 * Holds the arguments of one EditPhotoBottomBar call so Compose can run that call again when its
 * scope is recomposed. The constructor captures the ui state, the two text providers, the user
 * provider, the click callbacks, the content slot and the original changed flags. Each invocation
 * passes them back unchanged into EditPhotoBottomBar.
 */
package app.editphoto;

import kotlin.jvm.functions.Function2;

import app.search.ui.ComposableLambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentWrapperLambda implements Function2 {
    public final ComposableLambda $content;
    public final Function1 $onClick;
    public final Function0 $onTagsClick;
    public final Function0 $placeTextProvider;
    /**
     * Changed flags of the call being replayed; invoke passes these on with bit 0 set, rather than
     * the flags it receives.
     */
    public final int $reserved;
    public final Function0 $tagsTextProvider;
    public final EditPhotoUiState $uiState;
    public final Function0 $userProvider;

    public ContentWrapperLambda(EditPhotoUiState editPhotoUiState, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function0 function04, ComposableLambda composableLambda, int i) {
        this.$uiState = editPhotoUiState;
        this.$tagsTextProvider = function0;
        this.$placeTextProvider = function02;
        this.$userProvider = function03;
        this.$onClick = function1;
        this.$onTagsClick = function04;
        this.$content = composableLambda;
        this.$reserved = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Setting bit 0 makes EditPhotoBottomBar execute instead of skipping, because this replay
        // runs only after its scope was invalidated.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$reserved | 1);
        Function0 function0 = this.$userProvider;
        Function1 function1 = this.$onClick;
        Function0 function02 = this.$onTagsClick;
        ComposableLambda composableLambda = this.$content;
        EditPhotoScreenKt.EditPhotoBottomBar(this.$uiState, this.$tagsTextProvider, this.$placeTextProvider, function0, function1, function02, composableLambda, composer, changed);
    }
}
