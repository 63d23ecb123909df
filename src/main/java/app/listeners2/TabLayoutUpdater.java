/*
 * Two-argument callback that calls composeTabs on its TaborLRCTabLayout with g3_2.a(1) and the
 * first argument cast to p1.o_2, then returns Unit.
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.widgets.TaborLRCTabLayout;

public final class TabLayoutUpdater implements en.n_2 {
    public final TaborLRCTabLayout tabLayout;

    /**
     * field is accepted but not stored.
     */
    public TabLayoutUpdater(final TaborLRCTabLayout tabLayout, final int field) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final Object invoke(final Object a, final Object b) {
        // The second argument is only cast to Integer, so another type throws ClassCastException;
        // its value is unused.
        final p1.o_2 composer = (p1.o_2)a;

        ((Integer)b).getClass();

        final int flags = g3_2.a(1);

        this.tabLayout.composeTabs(flags, composer);

        return Unit.INSTANCE;
    }
}
