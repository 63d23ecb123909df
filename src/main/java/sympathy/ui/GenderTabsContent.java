/*
 * Draws one tab per LikeKind entry, in the enum's order, and marks the entry equal to selectedTab
 * as selected. For each entry it keeps a remembered click callback that forwards that kind to
 * onSelect. It builds the tab body as a remembered composable lambda around TabTitleContent, which
 * receives the entry's index together with the gender, ids and name captured here.
 */
package sympathy.ui;

import app.dramevia.LikeKind;

import app.sheet.fb_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.structures.enums.Gender;

import app.fenbefen.EventForwardFunction;

public final class GenderTabsContent implements kotlin.jvm.functions.Function2 {
    public final LikeKind selectedTab;
    public final Function1 onSelect;
    public final Gender gender;
    public final long userId;
    public final long sessionId;
    public final String name;

    public GenderTabsContent(LikeKind selectedTab, Function1 onSelect, Gender gender, long userId, long sessionId, String name) {
        this.selectedTab = selectedTab;
        this.onSelect = onSelect;
        this.gender = gender;
        this.userId = userId;
        this.sessionId = sessionId;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        // Tabs are drawn only when the low bits allow it. A value with (v & 3) == 2 goes to
        // composer.skipToGroupEnd() instead.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Iterator iterator = LikeKind.entries.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = i + 1;
                // The counter is an int that starts at 0. If it ever wraps to a negative value,
                // the loop stops by throwing.
                if (i < 0) {
                    // index overflow
                    be.w1_2.m();
                    throw null;
                }
                LikeKind likeKind = (LikeKind) next;
                // Selection is by identity. With selectedTab null, no tab is marked as selected.
                boolean z = this.selectedTab == likeKind;
                Function1 function1 = this.onSelect;
                // The two checks are joined with | rather than ||, so both comparisons always run.
                // A changed onSelect or ordinal, or a slot still equal to Composer.a_2.a, replaces
                // the stored EventForwardFunction; otherwise the stored one is reused.
                boolean changed = composer.changed(function1) | composer.changed(likeKind.ordinal());
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == androidx.compose.runtime.Composer.a_2.a) {
                    rememberedValue = new EventForwardFunction(function1, likeKind, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                fb_2.a(z, (Function0) rememberedValue, null, false,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1614300885, true, new TabTitleContent(likeKind, this.gender, i, this.userId, this.sessionId, this.name), composer, 54),
                    0L, 0L, composer, 24576);
                i = nextIndex;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
