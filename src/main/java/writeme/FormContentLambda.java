/*
 * Builds the body of the country field. A full-width row holds a weighted column, with the country
 * label above the selected country's title, followed by a 24-sized chevron icon. The row and the
 * column are each created by the same composer sequence. The title comes from the option in
 * state.countryOptions whose id matches state.selectedCountryOptionId. The selected flag picks one
 * of two theme text colours for the title.
 */
package writeme;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;

import f8.a1_2;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.q3_2;

import java.util.Iterator;

import kotlin.Unit;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import jw.ServiceWriteMeCountryOptionUi;
import jw.ServiceWriteMeStateUi;

public final class FormContentLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi state;
    public final boolean selected;

    public FormContentLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, boolean z) {
        this.state = serviceWriteMeStateUi;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // The block runs only when composer.w returns true. Its second argument is true unless the
        // low two bits of intValue equal 2. For example, 2 gives false and 3 gives true. Otherwise
        // only composer.P runs.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 modifierD = i3_2.d(modifierCompanion, 1.0F);
            float dpToPx = 20;
            float dpToPx2 = 12;
            // Both the row and its inner column reuse the node factory and the setter keys
            // declared below, in the same order.
            g2.h_2 modifierI = r2_2.i(modifierD, dpToPx, dpToPx2, dpToPx, dpToPx2);
            d3_2 rowMeasurePolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);
            // Hashes composer.q into the int that is later passed with setKeyHash.
            int offset = Long.hashCode(composer.q());
            x2_2 contextState = composer.u();
            g2.h_2 modifierC = g2.g_2.c(modifierI, composer);
            h3.g_2.B1.getClass();
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            p1.b_2 applier = composer.l();
            String title = null;
            // The build stops here with an exception if composer.l returns null. The same check is
            // repeated before the column.
            if (applier == null) {
                hp.e0_2.d();
                throw null;
            }
            // The order is composer.M, then O or v depending on composer.h, then measure policy,
            // local map, key hash and modifier. The column below repeats this order, with d0.p_2.a
            // in place of the two key-hash calls.
            composer.M();
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, rowMeasurePolicy, composer);
            g_2$a_2$e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, contextState, composer);
            g_2$a_2$b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, Integer.valueOf(offset), composer);
            g_2$a_2$a applyKeyHash = h3.g_2.a_2.h;
            x4_2.a(composer, applyKeyHash);
            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, modifierC, composer);
            if (!(1.0F > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0F with true makes the column the row's weighted child, placed before
            // the icon.
            b2_2 weightModifier = new b2_2(1.0F, true);
            i0.c0_2 columnMeasurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int offset2 = Long.hashCode(composer.q());
            x2_2 contextState2 = composer.u();
            g2.h_2 modifierC2 = g2.g_2.c(weightModifier, composer);
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(setMeasurePolicy, columnMeasurePolicy, composer);
            x4_2.b(setLocalMap, contextState2, composer);
            d0.p_2.a(offset2, composer, setKeyHash, composer, applyKeyHash);
            x4_2.b(setModifier, modifierC2, composer);
            // The label text comes from a string resource and uses the labelText colour and small2
            // typography from the theme locals.
            nd_2.b(a1_2.c(mint.dating.R.string.fragment_registration_2_location_country_label, composer), null,
                    ((ThemeColors) composer.r(AppThemes.shapeSmall)).labelText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((CustomTypography) composer.r(AppThemes.shapeMedium)).small2, composer, 0, 0, 65530);
            ServiceWriteMeStateUi state = this.state;
            // A linear scan returns the first option whose id equals selectedCountryOptionId. For
            // example, with ids 3 and 5 and a selected id of 5, the second option's title is used.
            // With a selected id of 7, next ends as null.
            Iterator iterator = ((Iterable) state.countryOptions).iterator();
            Object next;
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (((ServiceWriteMeCountryOptionUi) next).id != state.selectedCountryOptionId);
            ServiceWriteMeCountryOptionUi selectedOption = (ServiceWriteMeCountryOptionUi) next;
            if (selectedOption != null) {
                title = selectedOption.title;
            }
            // A missing option or a null title gives an empty string, so the text call always gets
            // a non-null value.
            String str2 = title == null ? "" : title;
            long textColor;
            // Each colour branch is wrapped in its own composer.Y key and closed by composer.S, so
            // the two branches use different keys.
            if (this.selected) {
                composer.Y(318262737);
                textColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).valueText;
                composer.S();
            } else {
                composer.Y(318359984);
                textColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).valueTextDisabled;
                composer.S();
            }
            nd_2.b(str2, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((CustomTypography) composer.r(AppThemes.shapeMedium)).base, composer, 0, 0, 65530);
            // composer.z runs once after the column's two texts and once after the icon, matching
            // the two start sequences opened above.
            composer.z();
            s2.b_2 iconPainter = n3.c_2.a(mint.dating.R.drawable.icn_24_chevron_down, 0, composer);
            long j = ((ThemeColors) composer.r(AppThemes.shapeSmall)).iconTint;
            q3_2.a(iconPainter, null, i3_2.k(modifierCompanion, 24), j, composer, 440, 0);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
