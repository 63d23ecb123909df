package app.ui.flags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Takes no input and always returns Unit.INSTANCE, whatever BaseViewModel holds.
 */
public final class ResetFlagAction implements Function0
{
    @Override
    public final Object invoke() {
        // Only reads the field, which makes sure BaseViewModel is initialized.
        int defaultValue = BaseViewModel.DEFAULT_VALUE;
        return Unit.INSTANCE;
    }
}
