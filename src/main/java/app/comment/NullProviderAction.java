package app.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import owner.ViewModelStoreOwnerProvider;

public final class NullProviderAction implements Function0 {
    public final int kind;

    public NullProviderAction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 returns Unit; every other kind returns null after the static read below.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    // Reads the provider's local so its holder is initialised; the default value is null.
                    Object local = ViewModelStoreOwnerProvider.local;
                    return null;
                }
        }
    }
}
