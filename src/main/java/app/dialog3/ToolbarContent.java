/*
 * Function2 with two modes chosen by which constructor ran: a DialogVariant sets kind 0 and a
 * FormConfig sets kind 1, and invoke casts source back to match. In kind 0 it draws a close icon
 * through CounterBadge.Draw, with the ThemeColors background wrapped in j1_2 and a remembered
 * KindRunnable0 as the click action. The other mode delegates to ProfileInfoMainSections.Content.
 */
package app.dialog3;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.layout.h2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.actions.KindRunnable0;
import dialog.DialogVariant;
import app.form.FormConfig;
import app.profile.edit2.ProfileInfoMainSections;
import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.location.ui.CounterBadge;

public final class ToolbarContent
implements Function2 {

    /**
     * kind is fixed by the constructor, and source holds the object of the matching type.
     */
    public final int kind;
    public final Object source;

    public ToolbarContent(DialogVariant dialogState) {
        super();
        this.kind = 0;
        this.source = dialogState;
    }

    public ToolbarContent(FormConfig config, int value) {
        super();
        this.kind = 1;
        this.source = config;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // kind 0 draws the dialog close button; any other kind shows the form sections
        switch (kind) {
            case 0:
                {
                    final DialogVariant dialog = (DialogVariant) source;
                    final Composer composer = (Composer) object;
                    final int changed = ((Integer)object2).intValue();
                    boolean bl6 = (3 & changed) != 2;
                    if (composer.shouldExecute(bl6, changed & 1)) {
                        // The background comes from consuming AppThemes.shapeSmall as ThemeColors,
                        // so it follows whatever value that local holds at this point in the tree.
                        final long background =
                                ((ThemeColors) composer.consume(AppThemes.shapeSmall)).background;
                        final Modifier.Companion modifierCompanion = Modifier.Companion;
                        final g2.d_2 alignmentPair = g2.b_2.a_2.c;
                        final int n3 = 2;
                        final Modifier modifier = h2_2.e(n3, 0.0f, n3, i0.t_2.a.a(modifierCompanion, alignmentPair));
                        final int n4 = mint.dating.R.drawable.ic_close_new;
                        final e4.h_2 dimension = new e4.h_2(56);
                        final j1_2 val = new j1_2(background);
                        // The action is rebuilt only when the dialog instance changed or the slot
                        // still holds Composer.Companion.getEmpty(); otherwise the remembered
                        // KindRunnable0 is reused, so CounterBadge.Draw gets a stable action.
                        final boolean changedInstance = composer.changedInstance(dialog);
                        Object action = composer.rememberedValue();
                        if (changedInstance || action == Composer.Companion.getEmpty()) {
                            action = new KindRunnable0(1, dialog);
                            composer.updateRememberedValue(action);
                        }
                        CounterBadge.Draw(n4, modifier, null, false, dimension, null, val, ((Function0) action), composer, 24576, 44);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FormConfig config = (FormConfig) source;
                    final Composer composer = (Composer) object;
                    ((Integer)object2).getClass();
                    // Here the flags are always updateChangedFlags(1), and the incoming int is
                    // only null-checked by getClass().
                    final int n5 = RecomposeScopeImplKt.updateChangedFlags(1);
                    ProfileInfoMainSections.Content(config, composer, n5);
                    return Unit.INSTANCE;
                }
        }
    }
}
