package app.chat.ui;

import android.view.ViewGroup;

import app.theme.AppThemeLocalsKt;
import changephone2.ChangePhoneAdapter;
import changephone2.PhoneReceiveCallForm;
import changephone2.ComposeStepViewHolder;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A two-argument composable callback whose mode is set by the constructor: mode 1 renders a
 * change-phone step inside AppTheme.
 */
public final class ComposeBlock implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object items;
    public final Object options;
    public final Object content;

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode) {
            case 1: {
                ComposeStepViewHolder items = (ComposeStepViewHolder) this.items;
                ViewGroup options = (ViewGroup) this.options;
                ChangePhoneAdapter.ChangePhoneListener content = (ChangePhoneAdapter.ChangePhoneListener) this.content;
                Composer $composer = (Composer) a;
                int it = ((Integer) b).intValue();
                // Runs unless the flags say nothing changed ((it & 3) == 2); otherwise the group
                // is skipped and nothing is emitted.
                if ($composer.shouldExecute((it & 3) != 2, it & 1)) {
                    // The step's content inside AppTheme, in the system's light or dark mode.
                    AppThemeLocalsKt.AppTheme(false, ComposableLambdaKt.rememberComposableLambda(80717039, true, new PhoneReceiveCallForm(items, options, content), $composer, 0), $composer, 0, 1);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                // The program makes no other mode.
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }

    public ComposeBlock(ComposeStepViewHolder items, ViewGroup options, ChangePhoneAdapter.ChangePhoneListener content) {
        this.mode = 1;
        this.items = items;
        this.options = options;
        this.content = content;
    }
}
