/*
 * A no-argument callback that switches on kind to decide what to do with target. Kind 0 returns a
 * length read through target, kind 1 sends a Clicked action to the search screen's view model, and
 * kind 2 and any other kind return the results of static helpers on bo1 and tq3.
 */
package app.chat.ui;

import app.search.focus.SearchMainFragment;
import search.filters.SearchMainStateUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.bo1;
import yads.tq3;

public final class DispatchCallback implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((c1.i_2) target).c().d.length();
            case 1: {
                SearchMainFragment fragment = (SearchMainFragment) target;
                fragment.getViewModel().onAction(SearchMainStateUi.Action.Clicked.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2:
                return bo1.f((bo1) target);
            default:
                return tq3.Y5((tq3) target);
        }
    }
}
