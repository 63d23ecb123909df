package app.chat.ui;

import android.view.ViewGroup;

import app.theme.AppThemesKt;
import changephone2.ChangePhoneAdapter;
import changephone2.ComposeStepContent;
import changephone2.ComposeStepViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.ChangedFlags;

/**
 * A two-argument callback whose mode is set by the constructor: mode 0 renders ReactionRows, and
 * mode 1 renders a change-phone step inside AppTheme.
 */
public final class ComposeBlock implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object items;
    public final Object options;
    public final Object content;

    /**
     * _flags is accepted but never stored, and the mode is always 0.
     */
    public ComposeBlock(ArrayList items, List options, kotlin.jvm.functions.Function2 content, int _flags) {
        this.mode = 0;
        this.items = items;
        this.options = options;
        this.content = content;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode) {
            case 0: {
                ArrayList items = (ArrayList) this.items;
                List options = (List) this.options;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.content;
                p1.o_2 $composer = (p1.o_2) a;
                ((Integer) b).intValue();
                MessageMenus.ReactionRows(items, options, content, $composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default: {
                ComposeStepViewHolder items = (ComposeStepViewHolder) this.items;
                ViewGroup options = (ViewGroup) this.options;
                ChangePhoneAdapter.ChangePhoneListener content = (ChangePhoneAdapter.ChangePhoneListener) this.content;
                p1.o_2 $composer = (p1.o_2) a;
                int it = ((Integer) b).intValue();
                // w receives it & 1 and whether (it & 3) != 2; for example it = 2 passes false.
                // When w returns false, P runs and nothing is emitted.
                if ($composer.w(it & 1, (it & 3) != 2)) {
                    AppThemesKt.AppTheme(false, null, z1.j_2.c(80717039, $composer, new ComposeStepContent(items, options, content)), $composer, 384, 3);
                } else {
                    $composer.P();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ComposeBlock(ComposeStepViewHolder items, ViewGroup options, ChangePhoneAdapter.ChangePhoneListener content) {
        this.mode = 1;
        this.items = items;
        this.options = options;
        this.content = content;
    }
}
