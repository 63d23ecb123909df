package app.profile.day2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import location.filter.LocationFilterViewModel;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

/**
 * Passes the stored view models and callbacks to VelsaVikRoute in the same order as the
 * constructor takes them.
 */
public final class VelsaVikScreenContent implements n_2 {
    public VelsaVikScreenContent(final VelsaVikViewModel viewModel, final LocationFilterViewModel locationFilterViewModel, final n_2 content, final Function0 onBack, final Function0 onClose, final Function1 onSelect, final int flags) {
        this.viewModel = viewModel;
        this.locationFilterViewModel = locationFilterViewModel;
        this.content = content;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // composer must be an o_2, or the cast throws ClassCastException. The last argument is
        // always g3_2.a(1).
        VelsaVikRouteKt.VelsaVikRoute(viewModel, locationFilterViewModel, content, onBack, onClose, onSelect, ((o_2)composer), g3_2.a(1));
        return Unit.INSTANCE;
    }
    public final VelsaVikViewModel viewModel;
    public final LocationFilterViewModel locationFilterViewModel;
    public final n_2 content;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function1 onSelect;
}
