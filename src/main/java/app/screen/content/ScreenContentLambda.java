package app.screen.content;

import androidx.compose.runtime.Composer;

import androidx.fragment.app.u_2;

import app.ads.nativead.NavItem;
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Stores the profile screen's arguments and, when invoked with a composer, calls
 * ProfitScreenKt.ProfitScreen with them. The arguments are passed in the same order they were
 * captured, together with a freshly built changed mask.
 */
public final class ScreenContentLambda implements Function2 {
    public final UserProfileViewModel model;
    public final boolean enabled;
    public final u_2 fragmentManager;
    public final NavItem profitInfo;
    public final Function1 onSelect;

    public ScreenContentLambda(
            UserProfileViewModel model,
            boolean enabled,
            u_2 fragmentManager,
            NavItem profitInfo,
            Function1 onSelect,
            int changed
    ) {
        this.model = model;
        this.enabled = enabled;
        this.fragmentManager = fragmentManager;
        this.profitInfo = profitInfo;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The mask is built from 1 alone; both changedArg and the constructor's changed argument
        // are ignored, so ProfitScreen always sees the low bit set.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfitScreenKt.ProfitScreen(model, enabled, fragmentManager, profitInfo, onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
