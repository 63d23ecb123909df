/*
 * Composable content for a screen header, made of two layout nodes built in sequence. The first
 * node hosts a five-item overflow menu. The second node holds one icon whose drawable and click
 * action depend on the view model's mode: a menu icon bound to the scope and menu state in HOME
 * mode, and a back icon bound to the view model otherwise. Each click action is cached in the
 * composer's slots and is created again only when its slot is empty or its captured inputs are
 * flagged.
 */
package app.ui.actions;

import app.location.ui.CounterBadge;
import app.location.ui.OverflowMenu;

import app.vo.MenuItemVO;

import buttons.ButtonsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mint.dating.R;

public final class MenuScreenComposable implements en.n_2 {
    /**
     * Read on each invocation to choose the icon branch, and captured by the back icon's
     * SelectableAction.
     */
    public final ButtonsViewModel viewModel;
    /**
     * Captured, together with scope, by the ItemClickAction that the HOME branch creates for the
     * menu icon.
     */
    public final i1.r7_2 menuState;
    public final zp.f0_2 scope;

    public MenuScreenComposable(ButtonsViewModel buttonsViewModel, i1.r7_2 menuState, zp.f0_2 coroutineScope) {
        this.viewModel = buttonsViewModel;
        this.scope = coroutineScope;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Example: a flags value of 2 gives (2 & 3) != 2 as false and passes 0 as the first
        // argument; when this call returns false, nothing is built and composer.P() runs instead.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 rowModifier = i0.i3_2.d(modifierCompanion, 1.0F);
            i0.d3_2 rowPolicy = i0.b3_2.a(i0.f_2.b, g2.b_2.a_2.j, composer, 6);
            // The hash of composer.q() is later applied to this node through intSetter.
            int hashCode = Long.hashCode(composer.q());
            p1.x2_2 localMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(rowModifier, composer);
            h3.g_2.B1.getClass();
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            // A null composer.l() ends in hp.e0_2.d(); the throw null after it runs only if that
            // call returns normally. The second node repeats the same check.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // composer.h() chooses between creating the node with nodeFactory and the v() path;
            // the second node makes the same choice.
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // Applies the policy, local map, hash code and materialized modifier to the first
            // node; the second node repeats these steps, with d0.p_2.a covering the hash-code and
            // h steps.
            p1.x4_2.b(h3.g_2.a_2.f_4, rowPolicy, composer);
            p1.x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            h3.g_2.a_2.b intSetter = h3.g_2.a_2.g;
            p1.x4_2.b(intSetter, Integer.valueOf(hashCode), composer);
            p1.x4_2.a(composer, h3.g_2.a_2.h);
            p1.x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
            // Each menu action is cached the same way: the slot value is read, and only when it
            // equals the empty marker is a new action created and written back, so later
            // recompositions reuse the stored instance.
            Object obj3 = composer.G();
            Object emptySlot = p1.o_2.a_2.a;
            if (obj3 == emptySlot) {
                obj3 = new OptionalHolderSupplier(0);
                composer.x(obj3);
            }
            // Every MenuItemVO here gets null as its second argument and 6 as its last.
            MenuItemVO menuItemVO = new MenuItemVO("Добавить в игнор", null, (Function0) obj3, 6);
            Object obj4 = composer.G();
            if (obj4 == emptySlot) {
                obj4 = new EmptyAction5();
                composer.x(obj4);
            }
            MenuItemVO menuItemVO2 = new MenuItemVO("Пожаловаться", null, (Function0) obj4, 6);
            Object obj5 = composer.G();
            if (obj5 == emptySlot) {
                obj5 = new EmptyAction6();
                composer.x(obj5);
            }
            MenuItemVO menuItemVO3 = new MenuItemVO("Удалить переписку", null, (Function0) obj5, 6);
            Object obj6 = composer.G();
            if (obj6 == emptySlot) {
                obj6 = new OptionalSupplierF(0);
                composer.x(obj6);
            }
            MenuItemVO menuItemVO4 = new MenuItemVO("Подарить VIP", null, (Function0) obj6, 6);
            Object obj7 = composer.G();
            if (obj7 == emptySlot) {
                obj7 = new EmptyAction9();
                composer.x(obj7);
            }
            // The array order sets the order of the menu's entries; 8 and 14 are forwarded
            // unchanged as the final arguments.
            OverflowMenu.showOverflowMenu(be.w1_2.h(new MenuItemVO[]{menuItemVO, menuItemVO2, menuItemVO3, menuItemVO4, new MenuItemVO("Сделать подарок", null, (Function0) obj7, 6)}), null, false, null, composer, 8, 14);
            // The first node's setup ends here. The second node uses modifierCompanion alone and a
            // policy from i0.n_2.d.
            composer.z();
            f3.z0_2 boxPolicy = i0.n_2.d(g2.b_2.a_2.a, false);
            int hashCode2 = Long.hashCode(composer.q());
            p1.x2_2 localMap2 = composer.u();
            g2.h_2 materializedModifier2 = g2.g_2.c(modifierCompanion, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            p1.x4_2.b(h3.g_2.a_2.f_4, boxPolicy, composer);
            p1.x4_2.b(h3.g_2.a_2.e_4, localMap2, composer);
            d0.p_2.a(hashCode2, composer, intSetter, composer, h3.g_2.a_2.h);
            p1.x4_2.b(h3.g_2.a_2.d_4, materializedModifier2, composer);
            // Each branch opens with its own numeric key, ends with composer.S(), and caches only
            // its own click action.
            if (this.viewModel.mode.getValue() == ButtonsState.HOME) {
                composer.Y(1033604941);
                boolean scopeChanged = composer.I(this.scope);
                i1.r7_2 state = this.menuState;
                // The bitwise | is used rather than ||, so composer.X(state) is called even when
                // the scope flag is already true.
                boolean changed = composer.X(state) | scopeChanged;
                Object remembered = composer.G();
                // The menu action is created again when either flag is set or the slot is still
                // empty.
                if (changed || remembered == emptySlot) {
                    remembered = new ItemClickAction(0, this.scope, state);
                    composer.x(remembered);
                }
                // Only the drawable and the click action differ between the two branches; 0 and
                // 126 are forwarded as the final arguments in both.
                CounterBadge.Draw(R.drawable.ic_menu, null, null, false, null, null, null, (Function0) remembered, composer, 0, 126);
                composer.S();
            } else {
                composer.Y(1033615562);
                boolean changed2 = composer.I(this.viewModel);
                Object remembered2 = composer.G();
                // The back action depends on the view model alone, so it is created again only
                // when that flag is set or the slot is empty.
                if (changed2 || remembered2 == emptySlot) {
                    remembered2 = new SelectableAction(0, this.viewModel);
                    composer.x(remembered2);
                }
                CounterBadge.Draw(R.drawable.ic_back, null, null, false, null, null, null, (Function0) remembered2, composer, 0, 126);
                composer.S();
            }
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
