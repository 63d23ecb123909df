/*
 * Builds a header, a file preview panel or a search-options dialog, with the choice made by kind
 * when invoke runs. Each body draws only when composer.w returns true for the low bits of the
 * incoming int, and otherwise calls composer.P. The dialog body keeps its dismiss function in the
 * composer's remembered slot.
 */
package app.ui6;

import app.compose2.OptionalPanel;
import app.dialog3.DialogWithHeader;
import app.events2.DimenResolver;
import app.filepreview.FilesSelectFragment;
import app.filepreview.PreviewSheetContent;

import dialog.DialogData2;
import dialog.DialogVariant;

import e4.v_2;

import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mint.dating.R;

import androidx.compose.runtime.o_2;

import fenbefen.search.AgeRangeDialogContent;
import fenbefen.search.FenbefenSearchOptionsDialog;

/**
 * Holds one of three composable bodies picked by kind; captured must match it: a String for 0, a
 * FilesSelectFragment for 1, a FenbefenSearchOptionsDialog otherwise.
 */
public final /* synthetic */ class ScreenContentLambda implements en.n_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object captured;

    public /* synthetic */ ScreenContentLambda(int i, Object obj) {
        kind = i;
        captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 or 1 falls to the dialog body, so a captured value of the wrong
        // type fails here with ClassCastException.
        switch (kind) {
            case 0:
                return invoke$lambda$8((String) captured, (o_2) obj, (Integer) obj2);
            case 1:
                return invoke$lambda$9((FilesSelectFragment) captured, (o_2) obj, (Integer) obj2);
            default:
                return invoke$lambda$11((FenbefenSearchOptionsDialog) captured, (o_2) obj, (Integer) obj2);
        }
    }

    private static final Unit invoke$lambda$8(String str, o_2 composer, int i) {
        // Both arguments come from the low two bits of i: i = 2 passes 0 and false, and i = 3
        // passes 1 and true. When composer.w returns false, only composer.P() runs.
        if (composer.w(i & 1, (i & 3) != 2)) {
            g2.h_2 d = i3_2.d(r2_2.f(g2.h_2.a_2.b, 8), 1.0f);
            float dimenInDp = DimenResolver.getDimenInDp(R.dimen.taborTextSize, composer);
            long d2 = v_2.j(4294967296L, dimenInDp);
            long resolveColor = n3.a_2.a(R.color.tabor_settings_header_title_text_color, composer);
            String string = str;
            nd_2.b(string, d, resolveColor, d2, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130544);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$9(FilesSelectFragment filesSelectFragment, o_2 composer, int i) {
        if (composer.w(i & 1, (i & 3) != 2)) {
            // The panel gets the fragment's content state and a composable that z1.j_2.c builds
            // around a PreviewSheetContent for the same fragment.
            OptionalPanel.showPanel(filesSelectFragment.getContentState(), null, z1.j_2.c(-336518334, composer, new PreviewSheetContent(filesSelectFragment)), composer, 384, 2);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$11(final FenbefenSearchOptionsDialog fenbefenSearchOptionsDialog, o_2 composer, int i) {
        if (composer.w(i & 1, (i & 3) != 2)) {
            String string = fenbefenSearchOptionsDialog.getString(R.string.fenbefen_search_options_title);
            boolean changed = composer.I(fenbefenSearchOptionsDialog);
            Object remembered = composer.G();
            // Remember the dismiss function reference across recompositions
            if (changed || remembered == o_2.a_2.a) {
                final FenbefenSearchOptionsDialog.DismissAction dismissAction;
                // A new DismissAction wrapping the dialog's dismiss() is built only when
                // composer.I returned true or composer.G returned the o_2.a_2.a marker. It is then
                // stored through composer.x; otherwise the earlier value is reused.
                dismissAction = new FenbefenSearchOptionsDialog.DismissAction(0, fenbefenSearchOptionsDialog, FenbefenSearchOptionsDialog.class, "dismiss", "dismiss()V", 0);
                composer.x(dismissAction);
                remembered = dismissAction;
            }
            // The title string and the remembered action, cast to Function0, go into the
            // InfoDialog's data. The dialog body is a z1.j_2.c composable around
            // AgeRangeDialogContent for the same dialog.
            DialogWithHeader.render(new DialogVariant.InfoDialog(new DialogData2(string, null, null, null, null, (Function0) (ln.g_2) remembered, false, null, null, null, null, 16318)), null, z1.j_2.c(-1736568378, composer, new AgeRangeDialogContent(fenbefenSearchOptionsDialog)), composer, 384);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
