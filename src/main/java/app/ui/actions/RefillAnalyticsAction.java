/*
 * Zero-argument callback: kind 0 returns Unit.INSTANCE, and any other kind returns whatever
 * RefillAnalytics.createConfig() gives, called anew on each invoke.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.utils.RefillAnalytics;

public final class RefillAnalyticsAction implements Function0 {
    public final int kind;

    public RefillAnalyticsAction(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return RefillAnalytics.createConfig();
            }
        }
    }
}
