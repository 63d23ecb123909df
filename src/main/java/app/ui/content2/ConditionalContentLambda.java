package app.ui.content2;

import kotlin.Unit;

import app.vo.ProfileVO;

/**
 * Passes the captured model to contentSlot together with the composer and a zero third argument.
 */
public final class ConditionalContentLambda implements kotlin.jvm.functions.Function2 {
    public final en.o_2 contentSlot;
    public final ProfileVO model;

    public ConditionalContentLambda(en.o_2 function3, ProfileVO profileVO) {
        this.contentSlot = function3;
        this.model = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // When w returns false, the slot is skipped and P() runs instead.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            this.contentSlot.invoke(this.model, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
