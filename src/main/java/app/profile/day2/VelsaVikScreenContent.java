package app.profile.day2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import location.filter.LocationFilterViewModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

/**
 * Passes the stored view models and callbacks to VelsaVikRoute in the same order as the
 * constructor takes them.
 */
public final class VelsaVikScreenContent implements Function2 {
    public VelsaVikScreenContent(final VelsaVikViewModel viewModel, final LocationFilterViewModel locationFilterViewModel, final Function2 content, final Function0 onBack, final Function0 onClose, final Function1 onSelect, final int flags) {
        this.viewModel = viewModel;
        this.locationFilterViewModel = locationFilterViewModel;
        this.content = content;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // composer must be an Composer, or the cast throws ClassCastException. The last argument is
        // always RecomposeScopeImplKt.updateChangedFlags(1).
        VelsaVikRouteKt.VelsaVikRoute(viewModel, locationFilterViewModel, content, onBack, onClose, onSelect, ((Composer)composer), RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
    public final VelsaVikViewModel viewModel;
    public final LocationFilterViewModel locationFilterViewModel;
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function1 onSelect;
}
