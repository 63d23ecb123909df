package app.editphoto;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TitleLambda implements Function2 {
    public final String label;
    public final int changed;
    public final Function1 onChange;

    /**
     * The third argument is kept as the changed flags of the call below.
     */
    public TitleLambda(String label, Function1 onChange, int changed) {
        this.label = label;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int unusedChanged) {
        // The stored flags are passed with bit 0 set to force execution.
        EditPhotoScreenKt.DescriptionField(this.label, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
