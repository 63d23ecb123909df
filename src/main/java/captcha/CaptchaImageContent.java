/*
 * Restart function for Captcha.CaptchaLayout. It stores the modifier, the bitmap, the code text,
 * three booleans, the code-change callback, three actions and two flag integers. Each invoke calls
 * CaptchaLayout again with them, the composer it receives, flags derived from changed, and
 * defaults unchanged.
 */
package captcha;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.g3_2;

public final class CaptchaImageContent implements Function2 {
    public final g2.h_2 modifier;
    public final Bitmap image;
    public final String code;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function1 onCodeChange;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changed;
    public final int defaults;

    public CaptchaImageContent(g2.h_2 modifier, Bitmap bitmap, String str, boolean z, boolean z2, boolean z3, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int changed, int defaults) {
        this.modifier = modifier;
        this.image = bitmap;
        this.code = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.onCodeChange = function1;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed | 1 forces bit 0 before g3_2.a: changed 4 becomes 5, and 5 stays 5.
        int updatedFlags = g3_2.a(this.changed | 1);
        // The arguments mirror the constructor order, so swapping two Function0 values at
        // construction swaps which action CaptchaLayout receives.
        Captcha.CaptchaLayout(this.modifier, this.image, this.code, this.firstFlag, this.secondFlag, this.thirdFlag, this.onCodeChange, this.firstAction, this.secondAction, this.thirdAction, composerStartRestartGroup, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
