/*
 * Function0 that performs one of eight actions chosen by kind and reads target as the type that
 * kind needs. Kinds 0, 2, 3 and 4 act for their effect and return Unit. They set a
 * ButtonsViewModel's mode to POPUP, set a p1.d2_2 value to TRUE, send a superlike-tapped action
 * with SearchLayoutMode.LIKES to a Function1, or send CountryClicked to a SearchMainFragment's
 * view model. Kinds 1, 5 and 6, and any kind above 6, return whatever the delegated call returns.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.search.focus.SearchMainFragment;

import app.superlike2.SearchLayoutMode;

import app.dramevia.SympathyAction;

import buttons.ButtonsViewModel;

import search.filters.SearchMainStateUi;

import yads.bo1;
import yads.or5;
import yads.tq3;

public final class PopupActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public PopupActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ButtonsViewModel buttonsViewModel = (ButtonsViewModel) obj;
                ButtonsState buttonsState = ButtonsState.POPUP;
                buttonsViewModel.mode.setValue(buttonsState);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 returns the result of this call chain directly rather than Unit.
                return ((i1.j2_2) obj).c().K1(i1.f2_2.c);
            case 2:
                ((p1.d2_2) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                ((Function1) obj).invoke(new SympathyAction.SuperlikeButtonTappedAction(SearchLayoutMode.LIKES));
                return Unit.INSTANCE;
            case 4:
                ln.k_2<Object>[] delegatedProperties = SearchMainFragment.$$delegatedProperties;
                ((SearchMainFragment) obj).getSearchViewModel().onAction(SearchMainStateUi.SearchAction.CountryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return bo1.a((bo1) obj);
            case 6:
                // Kind 6 expects a qm.a_2 target; every kind above 6 falls through to tq3.l6 with
                // a tq3 target.
                return or5.a((qm.a_2) obj);
            default:
                return tq3.l6((tq3) obj);
        }
    }
}
