/*
 * Composable lambda that builds an AppScaffold.scaffold whose title follows the current value of
 * ButtonsViewModel.screen. The same view model, the sheet state and the coroutine scope are handed
 * on to a MenuScreenComposable, which becomes the scaffold content.
 */
package app.ui.actions;

import app.compose2.AppScaffold;

import buttons.ButtonsViewModel;

import en.n_2;

import app.sheet.r7_2;

import kotlin.Unit;

public final class ScaffoldContent implements n_2 {
    public final r7_2 f$0;
    public final ButtonsViewModel f$1;
    public final zp.f0_2 f$2;

    /**
     * The view model is the first parameter, but it is stored in f$1, while f$0 holds the sheet
     * state.
     */
    public ScaffoldContent(ButtonsViewModel buttonsViewModel, r7_2 sheetState, zp.f0_2 coroutineScope) {
        this.f$0 = sheetState;
        this.f$1 = buttonsViewModel;
        this.f$2 = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        p1.o_2 composer = (p1.o_2) obj;
        int changed = (Integer) obj2;
        // The scaffold is built only when composer.w, given bit 0 of changed and whether the low
        // two bits differ from 2, returns true; otherwise composer.P() is called. For example, a
        // changed of 2 passes false as the second argument.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            r7_2 sheetState = this.f$0;
            ButtonsViewModel buttonsViewModel = this.f$1;
            zp.f0_2 coroutineScope = this.f$2;
            // Title of the currently selected screen
            switch (((ButtonsState) buttonsViewModel.screen.getValue()).ordinal()) {
                // Ordinals 0 to 5 map to six titles, so ordinal 2 gives "Кнопки XML". Any further
                // ordinal throws rm.m_2, so a new ButtonsState entry needs a case here.
                case 0:
                    str = "UI Stage";
                    break;
                case 1:
                    str = "Кнопки";
                    break;
                case 2:
                    str = "Кнопки XML";
                    break;
                case 3:
                    str = "Диалоги";
                    break;
                case 4:
                    str = "Изображения";
                    break;
                case 5:
                    str = "Popup Menu";
                    break;
                default:
                    throw new rm.m_2();
            }
            // A new MenuScreenComposable over the view model, sheet state and scope is wrapped as
            // the content on every run of this branch, and the chosen title is the first argument.
            AppScaffold.scaffold(str, 4.0f, 0L, 0L, 0L, null, 0, false, null, null, z1.j_2.c(-542068068, composer, new MenuScreenComposable(buttonsViewModel, sheetState, coroutineScope)), composer, 48, 6, 1020);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
