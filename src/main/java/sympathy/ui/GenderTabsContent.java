package sympathy.ui;

import app.dramevia.LikeKind;

import app.sheet.fb_2;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.Gender;

import app.fenbefen.EventForwardFunction;

public final class GenderTabsContent implements en.n_2 {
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
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Tabs are drawn only when the low bits allow it. A value with (v & 3) == 2 goes to
        // composer.P() instead.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // There is one tab per LikeKind entry, in declaration order. i is that entry's
            // position and is handed to the tab title.
            Iterator iterator = LikeKind.entries.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = i + 1;
                if (i < 0) {
                    // index overflow
                    be.w1_2.m();
                    throw null;
                }
                LikeKind likeKind = (LikeKind) next;
                // A tab is selected only when selectedTab is that exact entry. A null selectedTab
                // leaves every tab unselected.
                boolean z = this.selectedTab == likeKind;
                Function1 function1 = this.onSelect;
                boolean changed = composer.X(function1) | composer.e(likeKind.ordinal());
                Object rememberedValue = composer.G();
                // The forwarding callback is rebuilt when onSelect or the kind's ordinal changes,
                // or when the slot holds the empty sentinel. Otherwise the stored one is reused.
                if (changed || rememberedValue == p1.o_2.a_2.a) {
                    rememberedValue = new EventForwardFunction(function1, likeKind, 1);
                    composer.x(rememberedValue);
                }
                fb_2.a(z, (Function0) rememberedValue, null, false,
                    z1.j_2.c(-1614300885, composer, new TabTitleContent(likeKind, this.gender, i, this.userId, this.sessionId, this.name)),
                    0L, 0L, composer, 24576);
                i = nextIndex;
            }
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
