/*
 * A composable-content lambda. Compose calls invoke with a Composer, and each call renders
 * VelsaVikScreen again with the seven values captured at construction. The composer argument is
 * cast to Composer, so any other type throws ClassCastException. The second invoke argument is
 * ignored.
 */
package app.profile.day2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import location.filter.LocationFilterViewModel;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

/**
 * Passes the stored arguments to VelsaVikScreen. The final int comes from the stored field, not
 * from the invoke argument of the same name.
 */
public final class VelsaVikScreenWrapper implements Function2 {
    public VelsaVikScreenWrapper(final VelsaVikViewModel.PriceOption option, final x2_2 context,
                                   final LocationFilterViewModel locationFilterViewModel, final Function0 onBack,
                                   final Function0 onRetry, final Function1 onCountryClick, final Function1 onCityClick,
                                   final int changed) {
        this.option = option;
        this.context = context;
        this.locationFilterViewModel = locationFilterViewModel;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onCountryClick = onCountryClick;
        this.onCityClick = onCityClick;
        // changed holds the caller's changed-flag bits. invoke ORs in bit 1 before passing them
        // through updateChangedFlags.
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        VelsaVikScreenKt.VelsaVikScreen(option, context, locationFilterViewModel,
                onBack, onRetry, onCountryClick, onCityClick, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    public final VelsaVikViewModel.PriceOption option;
    public final x2_2 context;
    public final LocationFilterViewModel locationFilterViewModel;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onCountryClick;
    public final Function1 onCityClick;
    public final int changed;
}
