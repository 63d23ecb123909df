/*
 * Composable lambda that renders HeaderBackgroundImageKt.renderHeaderImage from a captured
 * ProfileVO, an x1_2 layer, a long and two Function0 callbacks, in constructor order. It passes on
 * the received composer with the flag value g3_2.a(1).
 */
package app.headerbackground;

import app.vo.ProfileVO;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.x1_2;

import androidx.compose.runtime.g3_2;

public final class TimedContent implements n_2 {
    public final ProfileVO f$0;
    public final x1_2 f$1;
    public final long f$2;
    public final Function0 f$3;
    public final Function0 f$4;

    /**
     * The trailing int is ignored. The long j is stored unchanged and passed as the third
     * argument.
     */
    public TimedContent(ProfileVO profileVO, x1_2 layer, long j, Function0 function0, Function0 function02, int i) {
        this.f$0 = profileVO;
        this.f$1 = layer;
        this.f$2 = j;
        this.f$3 = function0;
        this.f$4 = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        ProfileVO profileVO = this.f$0;
        x1_2 layer = this.f$1;
        HeaderBackgroundImageKt.renderHeaderImage(profileVO, layer, this.f$2, this.f$3, this.f$4, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
