/*
 * A no-argument click callback that hides the keyboard and clears focus, then passes
 * PriceSection.City to the stored onClick handler. The handler's result is discarded, and Unit is
 * returned.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l2.r_2;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class OnCityClickAction implements Function0 {
    public OnCityClickAction(final SoftwareKeyboardController host, final Function1 onClick,
                             final r_2 lifecycleRef) {
        this.onClick = onClick;
        this.host = host;
        this.lifecycleRef = lifecycleRef;
    }
    @Override
    public Object invoke() {
        // The keyboard helper runs first, so it has already run by the time onClick starts, even
        // if onClick throws.
        VelsaVikScreenKt.hideKeyboardAndClearFocus(host, lifecycleRef);
        onClick.invoke(VelsaVikViewModel.PriceSection.City);
        return Unit.INSTANCE;
    }
    public final SoftwareKeyboardController host;
    public final Function1 onClick;
    public final r_2 lifecycleRef;
}
