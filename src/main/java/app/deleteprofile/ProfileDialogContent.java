/*
 * Composable body with two variants chosen by kind. Kind 0 builds the delete-profile info dialog
 * for a ComposeDialogHost: it loads title, text and button strings, caches three callbacks in the
 * composer, and renders them through FlatDialogKt.FlatDialog. Any other kind maps a ProfileData to
 * a ProfileVO, caches it, and shows it with profileOverlay and a ChatAppearanceLambda. Both
 * variants render only when the composer accepts the low bits of the incoming flags.
 */
package app.deleteprofile;

import androidx.compose.runtime.Composer;

import app.chat.appearance2.ChatAppearanceLambda;
import dialog.DialogData2;
import dialog.DialogVariant;
import app.dialog3.FlatDialogKt;
import app.profile.view.ProfileOverlayKt;
import app.vo.ProfileMapper;
import app.vo.ProfileVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import mint.dating.R;

import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.OnlineStatus;

public final class ProfileDialogContent implements Function2 {
    // Selects which of the merged lambda bodies this instance runs
    public final int kind;
    public final Object target;

    public ProfileDialogContent(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        // Each cached value below is rebuilt when the value read back equals this object or when
        // the composer reports a change.
        Object empty = Composer.Companion.a;
        switch (this.kind) {
            case 0:
                ComposeDialogHost composeDialogHost = (ComposeDialogHost) this.target;
                Composer composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    // The strings are looked up again on every passing call. Only the three
                    // callbacks are cached.
                    String string = composeDialogHost.getString(R.string.delete_profile_title);
                    String string2 = composeDialogHost.getString(R.string.delete_profile_reason_present_text);
                    String string3 = composeDialogHost.getString(R.string.delete_profile_refuse);
                    boolean changed = composer.I(composeDialogHost);
                    Object rememberedValue = composer.G();
                    if (changed || rememberedValue == empty) {
                        // Both dismiss references point at the host's dismiss()V, yet each has its
                        // own class and cache read. The first ends up next to string3, the refuse
                        // label. The second goes in the sixth DialogData2 argument.
                        rememberedValue = new DismissDialogReference(0, composeDialogHost, ComposeDialogHost.class, "dismiss", "dismiss()V", 0);
                        composer.x(rememberedValue);
                    }
                    KFunction dismissCallback = (KFunction) rememberedValue;
                    String string4 = composeDialogHost.getString(R.string.delete_profile_continue);
                    boolean changed2 = composer.I(composeDialogHost);
                    Object rememberedValue2 = composer.G();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new DismissDialogReferenceCopy(0, composeDialogHost, ComposeDialogHost.class, "dismiss", "dismiss()V", 0);
                        composer.x(rememberedValue2);
                    }
                    KFunction dismissCallback2 = (KFunction) rememberedValue2;
                    Integer valueOf = Integer.valueOf(R.drawable.pic_dialog_delete);
                    boolean changed3 = composer.I(composeDialogHost);
                    Object rememberedValue3 = composer.G();
                    if (changed3 || rememberedValue3 == empty) {
                        // This kind-0 DismissDialogAction posts an empty bundle to the parent and
                        // then dismisses the host. It is placed right after string4, the continue
                        // label.
                        rememberedValue3 = new DismissDialogAction(0, composeDialogHost);
                        composer.x(rememberedValue3);
                    }
                    // So string3 is paired with a plain dismiss, and string4 with the action that
                    // delivers a result first. 8876 is passed as the last int.
                    FlatDialogKt.FlatDialog(new DialogVariant.InfoDialog(new DialogData2(string, string2, null, null, valueOf, (Function0) dismissCallback2, false, string3, (Function0) dismissCallback, string4, (Function0) rememberedValue3, 8876)), false, null, composer, 0, 6);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                ProfileData profileData = (ProfileData) this.target;
                Composer composer2 = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if (composer2.w(intValue & 1, (intValue & 3) != 2)) {
                    // This variant checks profileData with X rather than I. The ProfileVO is
                    // rebuilt only when that check reports a change or the sentinel matches.
                    boolean changed4 = composer2.X(profileData);
                    Object rememberedValue4 = composer2.G();
                    if (changed4 || rememberedValue4 == empty) {
                        // The mapped profile goes through copy$default with OnlineStatus.Offline
                        // among the replacement values. The masks -540673 and 1023 decide which of
                        // those replacements apply.
                        ProfileVO copy$default = ProfileVO.copy$default(ProfileMapper.toProfileVO(profileData, true), false, false, 0, 0, OnlineStatus.Offline, null, true, false, false, -540673, 1023);
                        composer2.x(copy$default);
                        rememberedValue4 = copy$default;
                    }
                    ProfileVO profileVO = (ProfileVO) rememberedValue4;
                    // The same cached profileVO instance goes to both the overlay and the kind-3
                    // ChatAppearanceLambda, so both read from one object.
                    ProfileOverlayKt.profileOverlay(profileVO, null, null, true, z1.j_2.c(-1120460685, composer2, new ChatAppearanceLambda(3, profileVO)), composer2, 199680, 22);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
        }
    }
}
