/*
 * A Compose content function that emits an outer layout node and, when the view model has
 * directories and a current directory, an inner row showing that directory through
 * FolderItemContent. The row's modifier carries an ActionRunner built from viewModel and screen.
 * That action is cached in the composer and rebuilt only when either of those values changes. A
 * text style and a content color are provided to the row content through providedValues. When
 * composer.w rejects the flag bits, only composer.P runs.
 */
package app.filepreview;

import f3.z0_2;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.r0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.overlay.ActionRunner;

import androidx.compose.runtime.c3_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import org.quanotro.u_file_system.UDirectory;

import app.theme.AppThemes;
import app.theme.CustomShapes;
import app.theme.ThemeColors;
public final class FolderListLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Read on every invocation for its view model's directories and currentDirectory, and it is
     * one of the two values that key the cached action.
     */
    public final FilesSelectFragment screen;
    /**
     * Passed with screen into ActionRunner; a different instance forces a new action to be built.
     */
    public final zp.f0_2 viewModel;

    public FolderListLambda(FilesSelectFragment screen, zp.f0_2 viewModel) {
        this.screen = screen;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) num;
        ln.k_2<Object>[] delegatedProperties = FilesSelectFragment.$$delegatedProperties;
        // As in EmptyStateLambda, only the two lowest bits of intValue reach composer.w.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // The outer node's modifier, built from 56 and i3_2.c.
            g2.h_2 boxModifier = r2_2.h(56, 0.0F, 2, i3_2.c);
            z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.e, false);
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2 boxMaterialized = g2.g_2.c(boxModifier, composer);
            h3.g_2.B1.getClass();
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            // If composer.l() returns null, hp.e0_2.d() runs and the method throws, so nothing
            // below executes.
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
            // The setters are kept in locals because the inner row reuses them and nodeFactory in
            // the same order.
            h3.g_2.a_2.c measurePolicySetter = h3.g_2.a_2.f_4;
            x4_2.b(measurePolicySetter, measurePolicy, composer);
            h3.g_2.a_2.e localMapSetter = h3.g_2.a_2.e_4;
            x4_2.b(localMapSetter, localMap, composer);
            Integer valueOf = compositeKeyHash;
            h3.g_2.a_2.b keyHashSetter = h3.g_2.a_2.g;
            x4_2.b(keyHashSetter, valueOf, composer);
            h3.g_2.a_2.a nodeInitializer = h3.g_2.a_2.h;
            x4_2.a(composer, nodeInitializer);
            h3.g_2.a_2.d modifierSetter = h3.g_2.a_2.d_4;
            x4_2.b(modifierSetter, boxMaterialized, composer);
            FilesSelectFragment screen = this.screen;
            // Three outcomes follow. With no directories, only composer.Y(1566798013) runs. With
            // directories but a null currentDirectory, the key 1575868643 is used and no row is
            // emitted. With both present, the key 1575868644 is used and the row is emitted.
            if (!screen.getViewModel().directories.isEmpty()) {
                composer.Y(1851949790);
                UDirectory uDirectory = screen.getViewModel().currentDirectory;
                if (uDirectory == null) {
                    composer.Y(1575868643);
                } else {
                    composer.Y(1575868644);
                    // The full-width row is clipped to the corner shape read through
                    // AppThemes.shapeLarge.
                    g2.h_2 clipped = k2.l_2.a(i3_2.c(g2.h_2.a_2.b, 1.0F), ((CustomShapes) composer.r(AppThemes.shapeLarge)).cornerShape);
                    zp.f0_2 viewModel = this.viewModel;
                    // Uses the non-short-circuit | so composer.I runs on both values every time.
                    boolean changed = composer.I(viewModel) | composer.I(screen);
                    Object action = composer.G();
                    // Builds and stores a new ActionRunner with composer.x when either input
                    // changed or the stored value equals p1.o_2.a_2.a; otherwise it reuses the
                    // stored one.
                    if (changed || action == p1.o_2.a_2.a) {
                        action = new ActionRunner(2, viewModel, screen);
                        composer.x(action);
                    }
                    // The action is applied to the clipped modifier first, and r2_2.j with 24 and
                    // 18 is then applied on top.
                    g2.h_2 rowModifier = r2_2.j(a0.o0_2.c(clipped, false, null, null, (Function0) action, 15), 24, 0.0F, 18, 0.0F, 10);
                    d3_2 rowMeasurePolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.q());
                    x2_2 rowLocalMap = composer.u();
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
                    x4_2.b(measurePolicySetter, rowMeasurePolicy, composer);
                    x4_2.b(localMapSetter, rowLocalMap, composer);
                    // Takes rowKeyHash, keyHashSetter and nodeInitializer in one call, where the
                    // outer node used separate x4_2 calls.
                    d0.p_2.a(rowKeyHash, composer, keyHashSetter, composer, nodeInitializer);
                    x4_2.b(modifierSetter, rowMaterialized, composer);
                    // Two entries: a text style with font size 20, line height 24, letter spacing
                    // 0.15 and weight w3.o_2.j, and a content color.
                    c3_2[] providedValues = new c3_2[2];
                    w3.o_2 fontWeight = w3.o_2.j;
                    long fontSize = e4.v_2.i(20);
                    long lineHeight = e4.v_2.i(24);
                    long letterSpacing = e4.v_2.g(0.15);
                    s3.c3_2 textStyle = new s3.c3_2(0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, lineHeight, 16646009);
                    providedValues[0] = nd_2.a.a(AppThemes.withDefaultTextStyle(textStyle));
                    p0_2 contentColorLocal = r0_2.a_5;
                    // The color is the contentColor of the ThemeColors read through
                    // AppThemes.shapeSmall, paired with r0_2.a_5.
                    providedValues[1] = bh.p_2.c(((ThemeColors) composer.r(AppThemes.shapeSmall)).contentColor, contentColorLocal);
                    // FolderItemContent receives the same uDirectory that was null-checked above.
                    p1.z_2.b(providedValues, z1.j_2.c(-115780151, composer, new FolderItemContent(uDirectory)), composer, 56);
                    // Pairs with the row's composer.M, just as the final composer.z pairs with the
                    // outer one.
                    composer.z();
                }
                composer.S();
            } else {
                composer.Y(1566798013);
            }
            // On every path the composer.Y and composer.S calls balance: two of each when
            // directories exist, one of each otherwise.
            composer.S();
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
