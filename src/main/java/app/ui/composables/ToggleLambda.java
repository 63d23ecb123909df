package app.ui.composables;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

public final class ToggleLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final int defaultMask;

    public ToggleLambda(boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.enabled = z;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        int updateChangedFlags = ChangedFlags.update(1);
        // defaultMask goes after the composer and the flags computed from 1, which is the argument
        // order SaveInfoBanner takes.
        EditProfileSaveKtKt.SaveInfoBanner(this.enabled, this.onFirstAction, this.onSecondAction, composer, updateChangedFlags, this.defaultMask);
        return Unit.INSTANCE;
    }
}
