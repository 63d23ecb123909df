/*
 * Calls SympathyTabsKt.SympathyTabs again with the captured tab, gender, title and onSelect
 * callback, on whichever Composer it is given.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dramevia.LikeKind;

import ru.dalmenix.structures.enums.Gender;

public final class ProfileHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final LikeKind tab;
    public final Gender gender;
    public final String title;
    public final Function1 onSelect;
    public final int flags;

    public ProfileHeaderLambda(LikeKind tab, Gender gender, String title, Function1 onSelect, int flags) {
        this.tab = tab;
        this.gender = gender;
        this.title = title;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags have their lowest bit set before updateChangedFlags. For example, flags
        // 0 is passed as updateChangedFlags(1) and flags 6 as updateChangedFlags(7). The second
        // argument's value is not read.
        SympathyTabsKt.SympathyTabs(this.tab, this.gender, this.title, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
