/*
 * Restart function for SuperlikeIds.SuperlikeLayout. It captures the text, the secondary text, the
 * item list, the content, the state, the action and the caller's change flags, and on each invoke
 * calls SuperlikeLayout again with them and the composer it receives.
 */
package app.superlike;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FormContent implements Function2 {
    public final String text;
    public final String secondaryText;
    public final List items;
    public final en.Composer content;
    public final x2_2 state;
    public final Function0 action;
    /**
     * Kept so that each restart derives its flags from the value the caller supplied; the integer
     * given to invoke is not used for this.
     */
    public final int changed;

    public FormContent(String str, String str2, List list, en.Composer content, x2_2 state, Function0 function0, int changed) {
        this.text = str;
        this.secondaryText = str2;
        this.items = list;
        this.content = content;
        this.state = state;
        this.action = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on: changed 6 becomes 7 and 5 stays 5, before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Only the composer comes from invoke; the other arguments are fixed at construction, so
        // different text or items need a new instance.
        SuperlikeIds.SuperlikeLayout(this.text, this.secondaryText, this.items, this.content, this.state, this.action, composerStartRestartGroup, updatedFlags);
        return Unit.INSTANCE;
    }
}
