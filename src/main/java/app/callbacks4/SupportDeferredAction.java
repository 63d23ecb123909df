/*
 * Runs one of two deferred actions chosen by kind, reading first and second with the casts that
 * kind expects.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tickets.PhotoData2;
import yads.b42;
import yads.e42;

public final class SupportDeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SupportDeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SupportFaqComponents) this.first).viewModel.getSupport2().chat.open(((PhotoData2) this.second).id);
                break;
            // Any kind other than 0 lands here and returns whatever b42.a returns instead of Unit;
            // first and second must then be a b42 and an e42, or the casts throw
            // ClassCastException.
            default:
                return b42.a((b42) this.first, (e42) this.second);
        }
        return Unit.INSTANCE;
    }
}
