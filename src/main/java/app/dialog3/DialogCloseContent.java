/*
 * Composable body with two behaviours selected by kind. Kind 0 lays out a row holding the
 * DialogData2 title, wrapped in b2_2 with weight 1, followed by a close icon whose click runs the
 * data's closeAction. Every other kind treats target as a BasePermissionActivity and renders its
 * Content with flag value 0. In both cases, when w rejects the changed flags, P is called instead
 * of drawing.
 */
package app.dialog3;

import app.location.ui.CounterBadge;
import app.theme.AppThemes;
import app.theme.CustomTypography;

import dialog.DialogData2;

import h3.e0_2$a;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.activities.permissions.BasePermissionActivity;

import s3.c3_2;

public final class DialogCloseContent implements en.n_2 {
    public final int kind;
    public final Object target;

    public DialogCloseContent(int i, Object ctxOrData) {
        this.kind = i;
        this.target = ctxOrData;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Kind 0 is the only explicit case, so any other kind takes the activity path and target
        // must match.
        switch (this.kind) {
            case 0:
                DialogData2 data = (DialogData2) this.target;
                p1.o_2 composer = (p1.o_2) composerObj;
                int num = (Integer) changedObj;
                if (!composer.w(num & 1, (num & 3) != 2)) {
                    composer.P();
                } else {
                    g2.h_2 headInner = i3_2.c;
                    int pad = 16;
                    g2.h_2 withPadding = r2_2.j(headInner, pad, 0.0f, 0.0f, 0.0f, 14);

                    d3_2 measurePolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);

                    int hashCode = Long.hashCode(composer.q());
                    x2_2 localMap = composer.u();
                    g2.h_2 combined = g2.g_2.c(withPadding, composer);

                    // The node is emitted in the usual order: constructor or reuse, then measure
                    // policy, locals, hash code, initializer and modifier. z closes it at the end
                    // of this branch.
                    e0_2$a constructor = h3.g_2.a_2.b_5;

                    // If l() is null, hp.e0_2.d is called and the branch throws before any node is
                    // started.
                    if (composer.l() == null) {
                        hp.e0_2.d();
                        throw null;
                    }
                    composer.M();

                    if (composer.h()) {
                        composer.O(constructor);
                    } else {
                        composer.v();
                    }

                    x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);

                    x4_2.b(h3.g_2.a_2.e_4, localMap, composer);

                    x4_2.b(h3.g_2.a_2.g, hashCode, composer);

                    x4_2.a(composer, h3.g_2.a_2.h);

                    x4_2.b(h3.g_2.a_2.d_4, combined, composer);

                    // The weight must be greater than zero, otherwise j0.a_2.a is called with the
                    // error message; 1.0 passes the check.
                    float weight = 1.0f;
                    if (!(weight > 0.0d)) {
                        j0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The title is drawn by nd_2.b in the text16M style from the typography read
                    // through AppThemes.shapeMedium, with e4.v_2.i(15) passed into the c3_2.a
                    // style copy.
                    nd_2.b(data.title, new b2_2(weight, true), 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null, c3_2.a(AppThemes.withDefaultTextStyle(((CustomTypography) composer.r(AppThemes.shapeMedium)).text16M), 0L, e4.v_2.i(15), null, null, null, 0L, 0, 0L, null, null, 16777213), composer, 0, 3504, 51196);

                    // ActionSwitchCallback kind 0 is cached and rebuilt only when I(data) reports
                    // a change or the slot holds p1.o_2.a_2.a. It invokes closeAction only when
                    // that action is non-null.
                    boolean invalidate = composer.I(data);
                    Object cbObj = composer.G();
                    if (invalidate || cbObj == p1.o_2.a_2.a) {
                        cbObj = new ActionSwitchCallback(0, data);
                        composer.x(cbObj);
                    }

                    Function0 cb = (Function0) cbObj;
                    int res_id = mint.dating.R.drawable.ic_close_new;

                    CounterBadge.Draw(res_id, null, null, false, null, null, null, cb, composer, 0, 126);

                    composer.z();
                }
                return Unit.INSTANCE;

            default:
                BasePermissionActivity act = (BasePermissionActivity) this.target;
                p1.o_2 composer_1 = (p1.o_2) composerObj;
                int key_1 = (Integer) changedObj;
                int token_1 = BasePermissionActivity.stable;

                if (composer_1.w(1 & key_1, (key_1 & 3) != 2)) {
                    act.Content(0, composer_1);
                } else {
                    composer_1.P();
                }
                return Unit.INSTANCE;
        }
    }
}
