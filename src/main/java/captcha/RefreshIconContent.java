/*
 * Composable content that draws the ic_refresh drawable tinted with the secondary text colour
 * resource, or calls composer.P() instead when w returns false for the flags.
 */
package captcha;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.sheet.q3_2;

public final class RefreshIconContent implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // Example: with flags 2, (2 & 3) != 2 is false; with flags 3 it is true.
        if (composer.w(iIntValue & 1, (iIntValue & 3) != 2)) {
            q3_2.a(n3.c_2.a(mint.dating.R.drawable.ic_refresh, 0, composer), null, null, n3.a_2.a(mint.dating.R.color.tabor_base_secondary_text_color, composer), composer, 56, 4);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
