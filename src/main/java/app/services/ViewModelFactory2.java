/*
 * Creates a new ServicesScreen on every invoke; no instance is kept.
 */
package app.services;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory2 implements Function0<ServicesScreen> {
    @Override
    public final ServicesScreen invoke() {
        return new ServicesScreen();
    }
}
