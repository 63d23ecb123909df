/*
 * Supplies, on each invoke, the current size of PriceSection.items, boxed as an Integer.
 */
package app.profile.day2;

import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class VelsaVikCountProvider implements Function0 {
    public VelsaVikCountProvider() {
    }

    @Override
    public final Object invoke() {
        return VelsaVikViewModel.PriceSection.items.size();
    }
}
