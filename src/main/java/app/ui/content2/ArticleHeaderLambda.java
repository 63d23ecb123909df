/*
 * Composes a profile header. Inside one emitted layout node it places the subtitle content under a
 * text style copied with 18, then a divider, then the profile's country flag under a float chosen
 * by x0_2.c. After closing the node it adds a caption for title when one is present. The int
 * argument carries change flags, and when the composer reports nothing to redo, the whole group is
 * skipped. Every start call is paired with an end call, so the composer's group tree stays
 * balanced on both title branches.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import app.ui.x0_2;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.c0_2;
import app.layout.h2_2;
import app.layout.i3_2;
import app.layout.t_2;

import app.sheet.nd_2;
import app.sheet.q0_2;

import i3.j2_2;

import kotlin.Unit;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;
import androidx.compose.runtime.z_2;

import app.profile.view.CaptionTextKt;

import s3.c3_2;

import scroll.ApiFetchCityContinuation;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.util.Divider;

import app.vo.ProfileVO;

public final class ArticleHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO subtitle;
    public final String title;
    /**
     * showAvatar only decides whether the caption gets a theme color; it does not change the
     * node's children.
     */
    public final boolean showAvatar;

    public ArticleHeaderLambda(String str, ProfileVO profileVO, boolean z) {
        this.title = str;
        this.showAvatar = z;
        this.subtitle = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The body runs only when shouldExecute returns true. Flags 2 give w(0, false), and flags 3 give w(1,
        // true).
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            c0_2 measurePolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            g2.h_2.a_2 modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier rememberModifier = g2.g_2.c(modifierCompanion, composer);
            h3.g_2.B1.getClass();
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            if (composer.getApplier() != null) {
                // Emit the row node and set its measure policy, locals, key hash and modifier.
                composer.startReusableNode();
                // On first composition (getInserting true) a new node comes from the factory;
                // otherwise the node already at this position is reused.
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
                x4_2.b(h3.g_2.a_2.e_4, locals, composer);
                x4_2.b(h3.g_2.a_2.g, Integer.valueOf(compositeKeyHash), composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, rememberModifier, composer);
                // The text style is read from the nd_2.a local, copied with 18 converted through
                // the current density, and provided to the subtitle content; 56 is passed as the
                // change flags.
                z_2.a(nd_2.a.a(c3_2.a((c3_2) composer.consume(nd_2.a), 0L, ((e4.d_2) composer.consume(j2_2.h_4)).P(18), null, null, null, 0L, 0, 0L, null, null, 16777213)), z1.j_2.c(-2018645872, composer, new ApiFetchCityContinuation(1, this.subtitle)), composer, 56);
                Divider.draw(i3_2.e(modifierCompanion, 4), composer);
                // The float is 0.6 when x0_2.c(composer) is true and 0.5 otherwise;
                // ImageOrContentLambda variant 0 draws the profile's country flag under that
                // value.
                z_2.a(q0_2.a.a(Float.valueOf(x0_2.c(composer) ? 0.6f : 0.5f)), z1.j_2.c(543530873, composer, new ImageOrContentLambda(0, this.subtitle)), composer, 56);
                // The node is closed here, so the caption below is emitted after it rather than as
                // one of its children.
                composer.endNode();
                String str = this.title;
                // A null title takes the empty group without calling wp.p_2.I, because ||
                // short-circuits.
                if (str == null || wp.p_2.I(str)) {
                    // Each branch opens a replace group with its own key, so the composer can tell
                    // the two layouts apart when title switches between absent and present.
                    composer.startReplaceGroup(2099503324);
                } else {
                    composer.startReplaceGroup(2103785168);
                    j1_2 colorValue = null;
                    // Both inner branches open and close a group with distinct keys, so the slot
                    // layout stays consistent either way; with false, the color passed to
                    // CaptionText is null.
                    if (this.showAvatar) {
                        composer.startReplaceGroup(483509882);
                        long j = ((ThemeColors) composer.consume(AppThemes.localColors)).color;
                        composer.endReplaceGroup();
                        colorValue = new j1_2(j);
                    } else {
                        composer.startReplaceGroup(2103929751);
                        composer.endReplaceGroup();
                    }
                    g2.d_2 alignment2 = g2.b_2.a_2.d;
                    CaptionTextKt.CaptionText(str, h2_2.e(0.0f, 22, 1, t_2.a.a(modifierCompanion, alignment2)), colorValue, composer, 0, 0);
                }
                // Closes whichever of the two outer replace groups was opened above.
                composer.endReplaceGroup();
            } else {
                // Without an applier no node can be emitted; e0_2.d() is called and the branch
                // then throws instead of returning.
                e0_2.d();
                throw null;
            }
        } else {
            // Skipping leaves the previously composed node and caption in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
