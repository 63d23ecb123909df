/*
 * Calls UserCard for the held ProfileVO, with a content slot made from a ProfileItemCountLayout
 * built from the stored id and visible flag and wrapped through z1.j_2.c.
 */
package dialogs2;

import app.ui.content2.UserCardKt;

import kotlin.Unit;

import app.vo.ProfileVO;

public final class DialogSheetContent implements kotlin.jvm.functions.Function2 {
    public final ProfileVO sheetState;
    public final int id;
    public final boolean visible;

    public DialogSheetContent(ProfileVO profileVO, int i, boolean z) {
        this.sheetState = profileVO;
        this.id = i;
        this.visible = z;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 it = (p1.o_2) o1;
        int i = (Integer) o2;
        // When it.w returns false, neither the wrapped layout nor the UserCard is created and it.P
        // is called.
        if (it.w(i & 1, (i & 3) != 2)) {
            z1.i_2 content = z1.j_2.c(266513525, it, new ProfileItemCountLayout(this.id, this.visible));
            UserCardKt.UserCard(this.sheetState, null, false, null, false, false, content, it, 1572864, 62);
        } else {
            it.P();
        }
        return Unit.INSTANCE;
    }
}
