/*
 * Function2 composable with two bodies, chosen by kind. Kind 0 builds a modifier chain, emits a
 * layout node with a column-style policy and calls the captured content lambda inside it. Any
 * other kind wraps SheetLambda for a CloudsRefillPlansFragment in AppThemes.ApplyAppTheme. Both
 * bodies run only when the flags check passes; otherwise the else branch calls P() on the
 * composer.
 */
package app.overlay;

public final class ScaffoldContent implements en.n_2 {
    public final int kind;
    public final Object data;

    public ScaffoldContent(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        int kind = this.kind;
        // initial is false and is used only as the fallback of the conditional in the theme
        // branch, so that condition equals the plain low-bits comparison.
        boolean initial = false;
        Object data = this.data;
        switch (kind) {
            case 0:
                {
                    z1.i_2 content = (z1.i_2) data;
                    p1.o_2 composer = (p1.o_2) changed;
                    int value = ((Number) flags).intValue();
                    if (composer.w(value & 1, (value & 3) != 2)) {
                        g2.h_2 raw = i0.r2_2.h(0f, 8, 1, g2.h_2.a_2.b);
                        g2.h_2 modifier = a0.i3_2.c(i0.u1_2.b(raw, i0.v1_2.Max), a0.i3_2.a(composer), false, 14);
                        i0.c0_2 policy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
                        // Long.hashCode folds the composer's long into an int so it can be stored
                        // as an Integer entry.
                        int keyHash = Long.hashCode(composer.q());
                        p1.x2_2 localMap = composer.u();
                        g2.h_2 materialized = g2.g_2.c(modifier, composer);
                        h3.e0_2$a factory = h3.g_2.a_2.b_5;
                        // If l() yields null, hp.e0_2.d() is called and throw null raises a
                        // NullPointerException before any node is started.
                        if (composer.l() == null) {
                            hp.e0_2.d();
                            throw null;
                        }
                        composer.M();
                        if (composer.h()) {
                            composer.O(factory);
                        } else {
                            composer.v();
                        }
                        // The node entries go in this order: policy, local map, key, an entry with
                        // no value, and the materialized modifier.
                        p1.x4_2.b(h3.g_2.a_2.f_4, policy, composer);
                        p1.x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
                        Integer hash = keyHash;
                        p1.x4_2.b(h3.g_2.a_2.g, hash, composer);
                        p1.x4_2.a(composer, h3.g_2.a_2.h);
                        p1.x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
                        Integer value2 = 6;
                        // The content lambda gets i0.e0_2.a as its first argument and the literal
                        // 6 as its flags, so its behaviour does not depend on this lambda's flags.
                        content.invoke(i0.e0_2.a, composer, value2);
                        composer.z();
                    } else {
                        composer.P();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    billing2.CloudsRefillPlansFragment fragment = (billing2.CloudsRefillPlansFragment) data;
                    p1.o_2 composer = (p1.o_2) changed;
                    int divider = ((Number) flags).intValue();
                    ln.k_2<Object>[] props = billing2.CloudsRefillPlansFragment.delegatedProperties;
                    // The flags value is read the same way as in kind 0: bit 0, plus whether the
                    // low two bits differ from 2.
                    if (composer.w(divider & 1, (divider & 3) != 2 ? true : initial)) {
                        // SheetLambda is built with kind 0x1 and the fragment, wrapped with a
                        // fixed key through z1.j_2.c, and passed as ApplyAppTheme's third
                        // argument. false and null are passed unchanged.
                        app.theme.AppThemes.ApplyAppTheme(false, null, z1.j_2.c(1916738136, composer, new app.sheet.SheetLambda(0x1, fragment)), composer, 0x180, 0x3);
                    } else {
                        composer.P();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
