/*
 * Composes one of three bodies chosen by kind: a call-permission info FlatDialog for a
 * SimpleDialog, FriendsTabEntry for a NavItem, or ProfileInfo for a ProfileVO. Each branch makes
 * the same shouldExecute test and skips its group when it is false. The target's type must match
 * its kind, or the cast throws ClassCastException.
 */
package app.dialog;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.Fragment;

import app.ads.nativead.NavItem;
import app.dialog3.FlatDialogKt;
import app.overlay2.FriendsTabEntry;
import app.profile.view.ProfileInfoKt;
import app.vo.ProfileVO;
import dialog.DialogData;
import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import mint.dating.R;

public final class PermissionDialogContent implements Function2 {
    public final int kind;
    public final Object target;

    public PermissionDialogContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.target;
        switch (this.kind) {
            case 0: {
                // Declared as Fragment, but it must be a SimpleDialog, because
                // NameArgumentProvider casts it back.
                Fragment fragment = (SimpleDialog) obj3;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int i = SimpleDialog.$stable;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The name is read through a fresh NameArgumentProvider on each executed pass
                    // and is not remembered. A missing NAME_ARG formats as an empty string.
                    String string = fragment.getString(R.string.call_permission_forbid_dialog_details_with_name_format, new NameArgumentProvider(0, fragment).invoke());
                    boolean I = composer.changedInstance(fragment);
                    Object G = composer.rememberedValue();
                    Object obj4 = Composer.Companion.a;
                    // Like the second block, this is rebuilt only for a new dialog instance or
                    // when the stored value is Composer.Companion.a. The two blocks must keep this
                    // order.
                    if (I || G == obj4) {
                        G = new SimpleDismissAction(0, fragment, SimpleDialog.class, "dismiss", "dismiss()V", 0);
                        composer.updateRememberedValue(G);
                    }
                    KFunction dismissCallback = (KFunction) G;
                    String string2 = fragment.getString(R.string.base_close);
                    boolean I2 = composer.changedInstance(fragment);
                    Object G2 = composer.rememberedValue();
                    if (I2 || G2 == obj4) {
                        G2 = new SimpleDismissCallback(0, fragment, SimpleDialog.class, "dismiss", "dismiss()V", 0);
                        composer.updateRememberedValue(G2);
                    }
                    // The title is null. The first dismiss reference fills the sixth position, and
                    // G2 is paired with base_close. The last label and callback pair stays null.
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(new DialogData((String) null, string, (String) null, (String) null, Integer.valueOf(R.drawable.pic_stop), (Function0) dismissCallback, false, string2, (Function0) (KFunction) G2, (String) null, (Function0) null, 15021)), false, null, composer, 0, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                NavItem navItem = (NavItem) obj3;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    FriendsTabEntry.show(navItem, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ProfileVO profileVO = (ProfileVO) obj3;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // This is the same ProfileInfo call as in ActionStep, but with a ProfileVO and
                    // the trailing ints 221184 and 462.
                    ProfileInfoKt.ProfileInfo(profileVO, false, false, false, false, false, false, null, composer, 221184, 462);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
