/*
 * Supplies composable bodies as a Function2 of composer and changed flags, with kind choosing
 * among three. Kind 0 lays out the data storage screen: a column holding a header and one padded,
 * clickable row, and that row holds a weighted title and a toggle. Kind 1 draws a profile item,
 * and any other kind draws a nav item in the default style. The column and the row are emitted by
 * the same fixed sequence of composer calls, and the order of those calls must be kept.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.dimens.DimensKt;
import app.header.ScreenHeaderKt;
import app.vo.ProfileVO;
import app.ads.nativead.NavItem;
import app.navigationstyle.NavItemStyle;
import app.navigationui.NavItemViewKt;
import app.profileitem.ProfileItemKt;
import app.toggle.ToggleKt;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mint.dating.R;

import androidx.compose.runtime.x4_2;

public final class DataStorageContent implements Function2 {
    public final int kind;
    public final Object target;

    public DataStorageContent(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    SettingsComposeFragment fragment = (SettingsComposeFragment) this.target;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // (changed & 3) != 2 is true for flag values 0, 1 and 3 and false only for 2.
                    // For example, changed = 6 gives 6 & 3 = 2, so the false branch calls
                    // composer.skipToGroupEnd() instead.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Column measure policy built from i0.f_2.c and g2.b_2.a_2.m. The node
                        // below receives this policy, the current local map, the key hash and the
                        // materialized modifier.
                        i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
                        int keyHash = Long.hashCode(composer.q());
                        p1.x2_2 localMap = composer.u();
                        g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
                        g2.h_2 columnModifier = g2.g_2.c(modifierCompanion, composer);
                        h3.g_2.B1.getClass();
                        h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
                        // composer.l() must be non-null. Otherwise hp.e0_2.d() runs and the throw
                        // null ends the body with an exception, before any node is started.
                        if (composer.l() == null) {
                            hp.e0_2.d();
                            throw null;
                        }
                        composer.M();
                        // composer.h() decides whether O is called with the node factory or v is
                        // called; exactly one of them runs before any property setter.
                        if (composer.h()) {
                            composer.O(nodeFactory);
                        } else {
                            composer.v();
                        }
                        h3.g_2.a_2.c setMeasurePolicy = h3.g_2.a_2.f_4;
                        // The setters run in a fixed order: measure policy, local map, key hash,
                        // then modifier. The row below keeps this order and passes the two key
                        // hash setters to d0.p_2.a.
                        x4_2.b(setMeasurePolicy, columnPolicy, composer);
                        h3.g_2.a_2.e setLocalMap = h3.g_2.a_2.e_4;
                        x4_2.b(setLocalMap, localMap, composer);
                        Integer keyHashValue = keyHash;
                        h3.g_2.a_2.b setKeyHash = h3.g_2.a_2.g;
                        x4_2.b(setKeyHash, keyHashValue, composer);
                        h3.g_2.a_2.a applyKeyHash = h3.g_2.a_2.h;
                        x4_2.a(composer, applyKeyHash);
                        h3.g_2.a_2.d setModifier = h3.g_2.a_2.d_4;
                        x4_2.b(setModifier, columnModifier, composer);
                        ScreenHeaderKt.ScreenHeader(0, null, f8.a1_2.c(R.string.settings_main_menu_data_sorage, composer), composer);
                        // The row gets 16 of padding on the column modifier, then a0.o0_2.c
                        // attaches the cached onRowClick.
                        g2.h_2 paddedModifier = i0.r2_2.f(modifierCompanion, 16);
                        boolean fragmentChanged = composer.I(fragment);
                        // composer.G() returns the value remembered at this slot. A new callback
                        // is built and stored with composer.x only when the fragment changed or
                        // the slot still holds the empty marker, so later recompositions reuse the
                        // one stored callback.
                        Object onRowClick = composer.G();
                        Composer.a_2.a empty = Composer.a_2.a;
                        if (fragmentChanged || onRowClick == empty) {
                            // DeferredAction kind 0 launches a StoreChatToggleTask on the
                            // fragment's HttpError view model, so a tap anywhere on the row
                            // reaches the store-chat setting.
                            onRowClick = new DeferredAction(0, fragment);
                            composer.x(onRowClick);
                        }
                        g2.h_2 rowModifier = a0.o0_2.c(paddedModifier, false, null, null, (Function0) onRowClick, 15);
                        i0.d3_2 rowPolicy = i0.b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.q());
                        p1.x2_2 rowLocalMap = composer.u();
                        g2.h_2 rowMaterialized = g2.g_2.c(rowModifier, composer);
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
                        x4_2.b(setMeasurePolicy, rowPolicy, composer);
                        x4_2.b(setLocalMap, rowLocalMap, composer);
                        d0.p_2.a(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        x4_2.b(setModifier, rowMaterialized, composer);
                        // The guard tests the constant 1.0F, so it never fires; any weight put
                        // here must stay above zero.
                        if (!(1.0F > 0.0)) {
                            j0.a_2.a("invalid weight; must be greater than zero");
                        }
                        i0.b2_2 weight = new i0.b2_2(1.0F, true);
                        String title = f8.a1_2.c(R.string.settings_data_storage_store_chat_1_year, composer);
                        // Font size comes from the taborTextSizeMd dimension, combined by
                        // e4.v_2.j.
                        long fontSize = e4.v_2.j(4294967296L, DimensKt.textSizeSp(R.dimen.taborTextSizeMd, composer));
                        nd_2.b(title, weight, n3.a_2.a(R.color.tabor_base_text_color, composer), fontSize, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131056);
                        // Checked state is read from the view model's storeChatForYear on each
                        // composition, so the toggle shows the value current at that moment.
                        boolean checked = (Boolean) ((HttpError) fragment.viewModel.getValue()).storeChatForYear.getValue();
                        boolean fragmentChangedAgain = composer.I(fragment);
                        Object onCheckedChange = composer.G();
                        // The same remember pattern applies here: i1.z1_2(1, fragment) is built
                        // only when the fragment changed or nothing has been stored yet.
                        if (fragmentChangedAgain || onCheckedChange == empty) {
                            onCheckedChange = new i1.z1_2(1, fragment);
                            composer.x(onCheckedChange);
                        }
                        ToggleKt.Toggle(checked, false, 0.0F, 0.0F, 0L, 0L, 0L, 0.0F, null, (Function1) onCheckedChange, composer, 0, 510);
                        // The two z() calls pair with the two node sequences opened above, row
                        // first and then column. A new nested node needs its own matching pair.
                        composer.z();
                        composer.z();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ProfileVO profile = (ProfileVO) this.target;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Kind 1 uses only the profile; both boolean arguments are true for every
                        // profile.
                        ProfileItemKt.ProfileItem(profile, true, true, 0L, composer, 432, 24);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    NavItem navItem = (NavItem) this.target;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // composer.Y with the fixed key -29545618 and composer.S bracket the
                        // NavItemView call and must stay paired.
                        composer.Y(-29545618);
                        NavItemViewKt.NavItemView(navItem, NavItemStyle.DEFAULT, false, composer, 432, 0);
                        composer.S();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
