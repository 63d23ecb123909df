/*
 * Holds a profile, a title and a click callback. On each call it passes them to DayPassCard with
 * the first argument cast to o_2 and g3_2.a(1), then returns Unit.
 */
package app.composables;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.vo.ProfileVO;

public final class TitledComposeInvoker implements n_2 {
    public final ProfileVO profile;
    public final String title;
    public final Function0 onClick;

    public TitledComposeInvoker(ProfileVO profile,String title,Function0 onClick,int changed) {
        this.profile=profile;
        this.title=title;
        this.onClick=onClick;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        ProfileOfTheDayKt.DayPassCard(profile,title,onClick, (o_2) obj, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
