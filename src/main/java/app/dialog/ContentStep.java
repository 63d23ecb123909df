package app.dialog;

import androidx.compose.runtime.ChangedFlags;

import androidx.compose.runtime.Composer;

import dialog.DialogVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentStep implements Function2 {
    public final DialogVariant.ProfileDialog $content;
    public final boolean $isMale;
    public final LimitDialog this$0;

    public ContentStep(LimitDialog limitDialog, DialogVariant.ProfileDialog profileDialog, boolean z, int i) {
        this.this$0 = limitDialog;
        this.$content = profileDialog;
        this.$isMale = z;
    }

    /**
     * Forwards the stored profile and isMale flag to LimitDialog.drawDialog with ChangedFlags.update(1). The
     * incoming integer is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        LimitDialog.Companion companion = LimitDialog.Companion;
        LimitDialog limitDialog = this.this$0;
        limitDialog.drawDialog(this.$content, this.$isMale, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
