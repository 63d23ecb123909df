/*
 * Builds a box that holds a column, then fills the column with an image loaded from the title
 * resource and a LabelText bound to the visible flag, the subtitle and a callback wrapper. Each of
 * the two layout nodes is emitted directly on the composer by writing its policy, local map, key
 * hash, an update step and its modifier, in that order. The wrapper around onRetry is kept in the
 * composer slot and rebuilt only when onRetry changes. The two z calls at the end pair with the
 * two nodes opened after M.
 */
package app.registration.compose;

import app.ui.y1_2;

import callbacks.LabelTextContent3;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.h2_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import widgets.LabelTextComposables;

public final class RegistrationScaffoldContent implements en.n_2 {
    public final int $titleRes;
    public final boolean $visible;
    public final String $subtitle;
    public final Function0 $onRetry;

    /**
     * The constructor takes the subtitle and the callback before the visible flag, which is not
     * the order the fields are declared in. Pass arguments by this signature.
     */
    public RegistrationScaffoldContent(int i, String str, Function0 function0, boolean z) {
        this.$titleRes = i;
        this.$visible = z;
        this.$subtitle = str;
        this.$onRetry = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 p1 = (o_2) composerArg;
        int i = (Integer) changedArg;
        if (p1.w(i & 1, (i & 3) != 2)) {
            f3.z0_2 boxPolicy = i0.n_2.d(g2.b_2.a_2.e, false);
            // The key hash is read from q() before the node is opened and is written into the node
            // only after its policy and local map.
            int keyHash = Long.hashCode(p1.q());
            x2_2 localMap = p1.u();
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 boxModifier = g2.g_2.c(modifierCompanion, p1);
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // If l() returns null, hp.e0_2.d() is called and null is thrown next, so composition
            // never continues past this point with a null result.
            if (p1.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            p1.M();
            // When h() is true, the node is created from the box constructor through O; otherwise
            // v() is called, and the setters below run either way.
            if (p1.h()) {
                p1.O(constructor);
            } else {
                p1.v();
            }
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, boxPolicy, p1);
            g_2$a_2$e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, localMap, p1);
            Integer boxedKeyHash = keyHash;
            g_2$a_2$b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, boxedKeyHash, p1);
            g_2$a_2$a updateNode = h3.g_2.a_2.h;
            x4_2.a(p1, updateNode);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, boxModifier, p1);
            // The column reuses the same constructor and setter objects as the box, and differs
            // only in its policy, local map, key hash and modifier.
            i0.c0_2 columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, p1, 48);
            int columnKeyHash = Long.hashCode(p1.q());
            x2_2 columnLocalMap = p1.u();
            g2.h_2 columnModifier = g2.g_2.c(modifierCompanion, p1);
            if (p1.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            p1.M();
            if (p1.h()) {
                p1.O(constructor);
            } else {
                p1.v();
            }
            x4_2.b(setMeasurePolicy, columnPolicy, p1);
            x4_2.b(setLocalMap, columnLocalMap, p1);
            // d0.p_2.a receives the key hash, the key setter and the update step together. The box
            // instead makes separate calls to x4_2.b and x4_2.a for these.
            d0.p_2.a(columnKeyHash, p1, setKeyHash, p1, updateNode);
            x4_2.b(setModifier, columnModifier, p1);
            // The icon and label modifiers both start from the bare modifier companion, so neither
            // inherits the column's materialized modifier.
            g2.h_2 iconModifier = r2_2.h(16, 0.0F, 2, modifierCompanion);
            y1_2.a(n3.c_2.a(this.$titleRes, 0, p1), null, iconModifier, null, null, 0.0F, null, p1, 440, 120);
            g2.h_2 b2 = h2_2.e(-8, 0.0F, 2, modifierCompanion);
            // The label style is derived from bodyStyle of the typography read through
            // AppThemes.LocalTypography, with one argument replaced by w3.o_2.i; the large mask
            // keeps every other property.
            c3_2 labelStyle = c3_2.a(((CustomTypography) p1.r(AppThemes.LocalTypography)).bodyStyle, 0L, 0L, w3.o_2.i, null, null, 0L, 0, 0L, null, null,
                    16777211);
            Function0 function0 = this.$onRetry;
            boolean X = p1.X(function0);
            Object G = p1.G();
            // A new LabelTextContent3 of kind 1 is built and stored with x when X(onRetry) is true
            // or the slot read by G still holds o_2.a_2.a. Otherwise the stored wrapper is reused
            // on later invocations.
            if (X || G == o_2.a_2.a) {
                G = new LabelTextContent3(1, function0);
                p1.x(G);
            }
            Function1 onCheckedChange = (Function1) G;
            LabelTextComposables.LabelText(this.$visible, b2, this.$subtitle, false, labelStyle, 0L, 0, 0.0F, null, null, true, false, onCheckedChange, p1, 48, 6, 3048);
            // The inner z pairs with the column node and the outer one with the box, so removing
            // either node means removing one of these calls.
            p1.z();
            p1.z();
        } else {
            p1.P();
        }
        return Unit.INSTANCE;
    }
}
