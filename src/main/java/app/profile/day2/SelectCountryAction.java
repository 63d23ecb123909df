/*
 * Hides the keyboard and clears focus, then stores an AgeTab built for PriceSection.Country in the
 * stored MutableState and returns Unit. Compose readers of that state pick up the new tab when the
 * value changes.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l2.r_2;

import androidx.compose.runtime.MutableState;

import app.ui.profile2.VelsaVikTab;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class SelectCountryAction implements Function0 {
    public SelectCountryAction(final SoftwareKeyboardController host, final r_2 lifecycleRef,
                               final MutableState state) {
        this.host = host;
        this.lifecycleRef = lifecycleRef;
        this.state = state;
    }

    @Override
    public Object invoke() {
        VelsaVikScreenKt.hideKeyboardAndClearFocus(host, lifecycleRef);
        // A new AgeTab instance is built on every invoke rather than reused, and it always carries
        // Country.
        state.setValue(new VelsaVikTab.AgeTab(VelsaVikViewModel.PriceSection.Country));
        return Unit.INSTANCE;
    }
    public final SoftwareKeyboardController host;
    public final r_2 lifecycleRef;
    public final MutableState state;
}
