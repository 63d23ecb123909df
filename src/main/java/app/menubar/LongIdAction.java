package app.menubar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.vo.ProfileVO;

/**
 * Passes the profile id to action, or null when no profile is set. The receiver must therefore
 * accept a null Long.
 */
public final class LongIdAction implements Function0 {
    public final Function1 action;
    public final ProfileVO item;

    public LongIdAction(Function1 function1, ProfileVO profileVO) {
        this.action = function1;
        this.item = profileVO;
    }

    @Override
    public final Object invoke() {
        Long valueOf;
        ProfileVO profileVO = this.item;
        if (profileVO != null) {
            valueOf = Long.valueOf(profileVO.getId());
        } else {
            valueOf = null;
        }
        this.action.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
