/*
 * Creates a new ServicesViewModel on each call, with no arguments and no state.
 */
package app.services;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0<ServicesViewModel> {
    @Override
    public final ServicesViewModel invoke() {
        return new ServicesViewModel();
    }
}
