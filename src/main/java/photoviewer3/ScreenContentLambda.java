/*
 * Restart lambda for photoScreen: it stores all eighteen arguments of one call plus the caller's
 * change flags, and each invocation by the composer calls photoScreen again with them. The
 * composer's own int argument is unboxed but has no effect. The flags come from $$changed with bit
 * 0 set, passed through updateChangedFlags. Every field is final, so each invocation passes the
 * same references that were captured at construction.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerUiState;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final o0.y0_2 $pagerState;
    public final PhotoViewerUiState $uiState;
    public final int $page;
    public final Function0 $onBack;
    public final Function0 $onDirectGetSympacoins;
    public final Function0 $onFetchFavoritesError;
    public final boolean $enabled;
    public final Function0 $onPrepareDragPhotoSortList;
    public final Function0 $onClose;
    public final Function0 $onDismiss;
    public final kotlin.jvm.functions.Function3 $pageContent;
    public final Function1 $onOpenFavoritesSearch;
    public final kotlin.jvm.functions.Function2 $onPairAction;
    public final Function1 $onSelect;
    public final kotlin.jvm.functions.Function3 $overlayContent;
    public final Function0 $onLoadMore;
    public final Function1 $onOpenProfile;
    public final Function1 $onOpenArchive;
    /**
     * Change flags from the original call; bit 0 is forced on before they are reused.
     */
    public final int $$changed;

    public ScreenContentLambda(o0.y0_2 pagerState, PhotoViewerUiState photoViewerUiState, int i, 
        Function0 function0, Function0 function02, Function0 function03, boolean z, Function0 function04, 
        Function0 function05, Function0 function06, kotlin.jvm.functions.Function3 pageContent, Function1 function1, 
        en.Function2 pairAction, Function1 function12, kotlin.jvm.functions.Function3 overlayContent, Function0 function07, 
        Function1 function13, Function1 function14, int i2) {
        this.$pagerState = pagerState;
        this.$uiState = photoViewerUiState;
        this.$page = i;
        this.$onBack = function0;
        this.$onDirectGetSympacoins = function02;
        this.$onFetchFavoritesError = function03;
        this.$enabled = z;
        this.$onPrepareDragPhotoSortList = function04;
        this.$onClose = function05;
        this.$onDismiss = function06;
        this.$pageContent = pageContent;
        this.$onOpenFavoritesSearch = function1;
        // pairAction arrives typed as en.Function2 and is kept as a
        // kotlin.jvm.functions.Function2.
        this.$onPairAction = pairAction;
        this.$onSelect = function12;
        this.$overlayContent = overlayContent;
        this.$onLoadMore = function07;
        this.$onOpenProfile = function13;
        this.$onOpenArchive = function14;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets bit 0 whatever $$changed held, so for example 4 becomes 5, before
        // updateChangedFlags receives it.
        int updateChangedFlags = p1.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments go out in the order photoScreen declares them. Several neighbours share the
        // Function0 or Function1 type, so swapping two would still compile but would wire the
        // wrong callback.
        PhotoScreenKt.photoScreen(
            this.$pagerState,
            this.$uiState,
            this.$page,
            this.$onBack,
            this.$onDirectGetSympacoins,
            this.$onFetchFavoritesError,
            this.$enabled,
            this.$onPrepareDragPhotoSortList,
            this.$onClose,
            this.$onDismiss,
            this.$pageContent,
            this.$onOpenFavoritesSearch,
            this.$onPairAction,
            this.$onSelect,
            this.$overlayContent,
            this.$onLoadMore,
            this.$onOpenProfile,
            this.$onOpenArchive,
            composer,
            updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
