/*
 * Composable content that draws the photo viewer's title bar. It shows a plain title when there is
 * one page, and otherwise a short format string filled with the current position and the page
 * count. The position comes from the pager's k(), shifted by the state's rawInitialPage and
 * initialDisplayIndex. The bar also receives the fixed background, the theme's content color, the
 * back callback, a remembered no-op FallbackAction and a remembered item list built from the UI
 * state.
 */
package photoviewer3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.auth.ui.TextFormatter;
import app.menu.ComposeListHelper;
import app.photoviewer.PhotoViewerUiState;
import app.photoviewer2.TitleBarKt;
import app.theme.AppThemes;
import app.theme.BaseColors;
import app.theme.ThemeColors;

import mint.dating.R;

public final class PhotoPagerTopBar implements kotlin.jvm.functions.Function2 {
    public final PhotoViewerUiState state;
    public final o0.y0_2 pagerState;
    public final int pageCount;
    public final Function0 onBack;
    public final Function1 onPageAction;

    public PhotoPagerTopBar(PhotoViewerUiState state, o0.y0_2 pagerState, int pageCount, Function0 onBack, Function1 onPageAction) {
        this.state = state;
        this.pagerState = pagerState;
        this.pageCount = pageCount;
        this.onBack = onBack;
        this.onPageAction = onPageAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        String title;
        // When this check fails, only skipToGroupEnd() runs and no title bar is emitted for this pass.
        if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            composer.skipToGroupEnd();
        } else {
            PhotoViewerUiState photoViewerUiState = this.state;
            // Offsets the pager index so that the raw initial page maps to initialDisplayIndex.
            // For example, rawInitialPage 10, initialDisplayIndex 2 and k() 12 give 4.
            int pageCount = (this.pagerState.k() - photoViewerUiState.rawInitialPage) + photoViewerUiState.initialDisplayIndex;
            int i = this.pageCount;
            // Position shown in the title wraps around the number of pages.
            int floorMod = Math.floorMod(pageCount, i);
            if (i == 1) {
                title = TextFormatter.formatLabel(composer, 1686573686, R.string.photo_main_activity_title, composer);
            } else {
                composer.startReplaceGroup(1686690246);
                // The position is shown 1-based, so a floorMod of 4 with 5 pages passes 5 and 5 to
                // the format string.
                title = f8.a1_2.d(R.string.photo_main_activity_title_format_short, new Object[]{Integer.valueOf(floorMod + 1), Integer.valueOf(i)}, composer);
                composer.endReplaceGroup();
            }
            long background = BaseColors.background;
            long contentColor = ((ThemeColors) composer.consume(AppThemes.localColors)).contentColor;
            Object rememberedValue = composer.rememberedValue();
            // FallbackAction(0) only returns Unit, so the slot after onBack gets a no-op handler
            // that is remembered once.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FallbackAction(0);
                composer.updateRememberedValue(rememberedValue);
            }
            // The item list comes from buildViewerItems(true), paired with onPageAction through
            // ComposeListHelper.rememberList.
            TitleBarKt.showTitleBar(title, null, null, background, contentColor, this.onBack, (Function0) rememberedValue, ComposeListHelper.rememberList(photoViewerUiState.buildViewerItems(true), this.onPageAction, composer, 0), composer, 1575984, 4);
        }
        return Unit.INSTANCE;
    }
}
