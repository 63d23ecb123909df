/*
 * Restart lambda for OuterGallery: it holds every argument of one call and, when the composer
 * invokes it, calls OuterGallery again with the same arguments. The flags passed are the stored
 * $$changed with bit 0 set, run through updateChangedFlags. The int the composer supplies is
 * unboxed but does not affect the call.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerUiState;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final o0.y0_2 $pagerState;
    public final PhotoViewerUiState $uiState;
    public final int $emit;
    public final Function1 $callback;
    public final Function0 $onBack;
    public final Function0 $onOpen;
    public final Function0 $onClose;
    public final boolean $$default;
    public final int $$changed;

    public ContentLambda(o0.y0_2 pagerState, PhotoViewerUiState photoViewerUiState, int i, Function1 function1, Function0 function0, Function0 function02, Function0 function03, boolean z, int i2) {
        this.$pagerState = pagerState;
        this.$uiState = photoViewerUiState;
        this.$emit = i;
        this.$callback = function1;
        this.$onBack = function0;
        this.$onOpen = function02;
        this.$onClose = function03;
        this.$$default = z;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = p1.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The argument order must match OuterGallery's parameters, since several share the
        // Function0 type and a swap would still compile.
        OuterGalleryKt.OuterGallery(this.$pagerState, this.$uiState, this.$emit, this.$callback, this.$onBack, this.$onOpen, this.$onClose, this.$$default, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
