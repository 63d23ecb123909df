package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.vo.ProfileVO;

/**
 * Passes the captured model to contentSlot together with the composer and a zero third argument.
 */
public final class ConditionalContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function3 contentSlot;
    public final ProfileVO model;

    public ConditionalContentLambda(kotlin.jvm.functions.Function3 function3, ProfileVO profileVO) {
        this.contentSlot = function3;
        this.model = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When shouldExecute returns false, the slot is skipped and skipToGroupEnd() runs instead.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            this.contentSlot.invoke(this.model, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
