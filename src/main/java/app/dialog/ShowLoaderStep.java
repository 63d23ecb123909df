package app.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowLoaderStep implements Function2 {
    public final BaseComposeDialog.ComposeHost this$0;

    public ShowLoaderStep(BaseComposeDialog.ComposeHost composeHost, int i) {
        this.this$0 = composeHost;
    }

    /**
     * Draws the host content with RecomposeScopeImplKt.updateChangedFlags(1). The incoming integer is only unboxed and is not
     * forwarded.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        this.this$0.drawContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
