/*
 * Holds every argument of one MenuBar call and, when the composer invokes it, calls
 * MenuBarKt.MenuBar again with the same values. The composer can therefore rerun that scope with
 * unchanged inputs. The captured values are final and are passed on in constructor order.
 */
package app.menubar;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import composeruntime.ComposeScope;

import functions.TwoArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.data.filters.MenuBarProfileUi;

import app.vo.ProfileVO;

import ru.dalmenix.structures.enums.Gender;
public final class ProfileFormContent implements TwoArgFunction {
    public final MenuBarProfileUi profileUi;
    public final ProfileVO profile;
    public final Integer count;
    public final Gender gender;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onItemSelect;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * The four Function0 arguments are stored in order as onOpen, onClose, onConfirm and
     * onDismiss. MenuBar receives them in that same order, so reordering either list swaps
     * callbacks.
     */
    public ProfileFormContent(MenuBarProfileUi menuBarProfileUi, ProfileVO profileVO, Integer num, Gender gender, List list, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changed) {
        this.profileUi = menuBarProfileUi;
        this.profile = profileVO;
        this.count = num;
        this.gender = gender;
        this.items = list;
        this.onSelect = function1;
        this.onItemSelect = function12;
        this.onOpen = function0;
        this.onClose = function02;
        this.onConfirm = function03;
        this.onDismiss = function04;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        // The flags come from the constant 1, not from the second invoke argument, which is not
        // read.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        MenuBarKt.MenuBar(this.profileUi, this.profile, this.count, this.gender, this.items, this.onSelect, this.onItemSelect, this.onOpen, this.onClose, this.onConfirm, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
