/*
 * Zero-argument callback by kind: 0 gives Unit.INSTANCE, 1 gives RefillAnalytics.createState(),
 * and any other kind gives gf0.g(); the chosen call runs again on each invoke, with nothing
 * cached.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.utils.RefillAnalytics;

import yads.gf0;

public final class ServiceStatusAction implements Function0 {
    public final int kind;

    public ServiceStatusAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return RefillAnalytics.createState();
            }
            default: {
                return gf0.g();
            }
        }
    }
}
