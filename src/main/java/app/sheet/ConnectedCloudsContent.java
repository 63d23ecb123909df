/*
 * Dispatches a composable call by kind. Kind 0 emits a composable lambda through i1.c4_2.a, and
 * any other kind besides 1 draws FenbefenSearchOptionsDialog content. Kind 1 lays out the
 * connected-clouds info: an i1.o3_2 element, a title, two paragraphs and a button, with the
 * element and the button both bound to the target Function0. It emits two nested layout nodes by
 * hand, a box and a column inside it. Each node is opened, gets its policy, local map, hash and
 * modifier, and is closed with composer.z.
 */
package app.sheet;

import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;
import app.dialog4.DialogComposables;
import fenbefen.search.FenbefenSearchOptionsDialog;
import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;
import app.ui.button.ComposeUpdater;
import app.ui.compose.AgeGroupButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectedCloudsContent implements en.n_2 {
    /**
     * Picks both the branch and the target's type. The rm.g_2 constructor takes kind from its
     * argument, so 0 needs a z1.i_2 target and 1 a Function0, while the dialog constructor fixes
     * kind at 2.
     */
    public final int kind;
    public final Object target;
    public ConnectedCloudsContent(rm.g_2 function, int i) {
        this.kind = i;
        this.target = function;
    }

    public ConnectedCloudsContent(FenbefenSearchOptionsDialog fenbefenSearchOptionsDialog, int i) {
        this.kind = 2;
        this.target = fenbefenSearchOptionsDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
        case 0:
            {
                z1.i_2 composableLambda = (z1.i_2)this.target;
                p1.o_2 composer = (p1.o_2)obj;
                int i2 = (Integer)obj2;
                // Kinds 0 and 1 gate on composer.w with the low bit and whether the low two bits
                // differ from 2; on false, composer.P skips the group.
                if (composer.w(1 & i2, (i2 & 3) != 2)) {
                    i1.c4_2.a(composableLambda, composer, 0);
                } else {
                    composer.P();
                }
                Unit unit_2 = Unit.INSTANCE;
                return unit_2;
            }
        case 1:
            {
                Function0 function0 = (Function0)this.target;
                p1.o_2 composer = (p1.o_2)obj;
                int i2 = (Integer)obj2;
                if (composer.w(i2 & 1, (i2 & 3) != 2)) {
                    // outer box holding the close button and the column
                    f3.z0_2 policy2 = i0.n_2.d(g2.b_2.a_2.a, false);
                    // The hash of composer.q() is later written to the box node through intSetter
                    // and hashUpdater.
                    int i3 = Long.hashCode(composer.q());
                    p1.x2_2 localMap = composer.u();
                    g2.h_2.a_2 empty = g2.h_2.a_2.b;
                    g2.h_2 materializedBox = g2.g_2.c(empty, composer);
                    h3.g_2.B1.getClass();
                    h3.e0_2$a nodeFactory = h3.g_2.a_2.b_5;
                    // composer.l() must be non-null; otherwise hp.e0_2.d() runs, and throwing null
                    // raises a NullPointerException if it returns.
                    if (composer.l() == null) {
                        hp.e0_2.d();
                        throw null;
                    }
                    // composer.h() decides whether a new node is created with nodeFactory or
                    // composer.v() is called instead; either way the setters below run afterwards.
                    composer.M();
                    if (composer.h()) {
                        composer.O(nodeFactory);
                    } else {
                        composer.v();
                    }
                    h3.g_2$a_2$c policySetter = h3.g_2.a_2.f_4;
                    // The setters run in a fixed order: policy, local map, hash, hash updater,
                    // then modifier. The column below repeats this order.
                    p1.x4_2.b(policySetter, policy2, composer);
                    h3.g_2$a_2$e localMapSetter = h3.g_2.a_2.e_4;
                    p1.x4_2.b(localMapSetter, localMap, composer);
                    Integer integer5 = i3;
                    h3.g_2$a_2$b intSetter = h3.g_2.a_2.g;
                    p1.x4_2.b(intSetter, integer5, composer);
                    h3.g_2$a_2$a hashUpdater = h3.g_2.a_2.h;
                    p1.x4_2.a(composer, hashUpdater);
                    h3.g_2$a_2$d modifierSetter = h3.g_2.a_2.d_4;
                    p1.x4_2.b(modifierSetter, materializedBox, composer);
                    // This element is aligned with g2.b_2.a_2.c inside the box and receives
                    // function0 and DialogComposables.cachedContent, with 24576 and 12 as flags.
                    i1.o3_2.a(function0, i0.t_2.a.a(empty, g2.b_2.a_2.c), false, DialogComposables.cachedContent, composer, 24576, 12);
                    float horizontalPadding = 20;
                    // The column padding values are 20, 40, 20 and 32, and horizontalPadding
                    // supplies both 20s.
                    g2.h_2 modifierPaddingAlignment6 = i0.r2_2.i(empty, horizontalPadding, 40, horizontalPadding, 32);
                    i0.c0_2 policyA = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
                    // A fresh hash and local map are read for the nested column node, separate
                    // from those used for the box.
                    int i10 = Long.hashCode(composer.q());
                    p1.x2_2 columnLocalMap = composer.u();
                    g2.h_2 materialize = g2.g_2.c(modifierPaddingAlignment6, composer);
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
                    p1.x4_2.b(policySetter, policyA, composer);
                    p1.x4_2.b(localMapSetter, columnLocalMap, composer);
                    // ComposeUpdater.update receives the hash, intSetter and hashUpdater, covering
                    // the two calls made separately for the box.
                    ComposeUpdater.update(i10, composer, intSetter, composer, hashUpdater);
                    p1.x4_2.b(modifierSetter, materialize, composer);
                    String str = f8.a1_2.c(mint.dating.R.string.clouds_top_subscribe_title, composer);
                    g2.h_2 modifier3 = i0.i3_2.d(empty, 1.0F);
                    p1.s4_2 shapeSmall = AppThemes.shapeSmall;
                    // Colors are read from the local named shapeSmall and typography from
                    // shapeMedium. The casts to ThemeColors and CustomTypography require those
                    // locals to hold those types.
                    long l = ((ThemeColors)composer.r(shapeSmall)).textPrimary;
                    p1.s4_2 shapeMedium = AppThemes.shapeMedium;
                    s3.c3_2 style = ((CustomTypography)composer.r(shapeMedium)).text20M;
                    // The title fills the full width and uses textPrimary, text20M and d4.h_2(3).
                    i1.nd_2.b(str, modifier3, l, 0L, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016);
                    // Spacers of 12, 20 and 24 separate the title, the two paragraphs and the
                    // button, and horizontalPadding doubles as the 20 spacer.
                    AgeGroupButtonsKt.spacer(12, composer, 6);
                    i1.nd_2.b(f8.a1_2.c(mint.dating.R.string.clouds_top_connected_info_primary, composer), null, ((ThemeColors)composer.r(shapeSmall)).textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography)composer.r(shapeMedium)).text16, composer, 0, 0, 65530);
                    AgeGroupButtonsKt.spacer(horizontalPadding, composer, 6);
                    i1.nd_2.b(f8.a1_2.c(mint.dating.R.string.clouds_top_connected_info_secondary, composer), null, ((ThemeColors)composer.r(shapeSmall)).textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((CustomTypography)composer.r(shapeMedium)).text16, composer, 0, 0, 65530);
                    AgeGroupButtonsKt.spacer(24, composer, 6);
                    String res7 = f8.a1_2.c(mint.dating.R.string.base_i_saw, composer);
                    // The button is 216 wide, aligned with g2.b_2.a_2.n, and calls the same
                    // function0 as the element at the top of the box.
                    StyledButton.Draw(i0.i3_2.n(empty, 216).J1(new i0.j1_2(g2.b_2.a_2.n)), res7, ButtonSize.DIALOG, ButtonVariant.BRAND, null, false, false, false, false, false, null, null, null, null, false, null, null, null, function0, composer, 100666752, 0, 261872);
                    // The first composer.z() closes the column node and the second closes the box.
                    // Each pairs with one earlier composer.M(), so both are needed to keep the
                    // node groups balanced.
                    composer.z();
                    composer.z();
                } else {
                    composer.P();
                }
                Unit unit_3 = Unit.INSTANCE;
                return unit_3;
            }
        default:
            {
                FenbefenSearchOptionsDialog fenbefenSearchOptionsDialog = (FenbefenSearchOptionsDialog)this.target;
                p1.o_2 composer = (p1.o_2)obj;
                ((Integer)obj2).getClass();
                FenbefenSearchOptionsDialog.Companion companion = FenbefenSearchOptionsDialog.companion;
                // The flag argument is only null-checked through getClass(); drawContent always
                // receives p1.g3_2.a(1).
                fenbefenSearchOptionsDialog.drawContent(p1.g3_2.a(1), composer);
                Unit unit_4 = Unit.INSTANCE;
                return unit_4;
            }
        }
    }
}
