package app.headerbackground;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ChangedFlags;

public final class TitledStateContent implements Function2 {
    public final String f$0;
    public final Modifier f$1;
    public final Function0 f$2;

    /**
     * The trailing int is dropped. StatusBubbleText always gets flags ChangedFlags.update(1), and the
     * composer's int is ignored.
     */
    public TitledStateContent(String str, Modifier modifier, Function0 function0, int i) {
        this.f$0 = str;
        this.f$1 = modifier;
        this.f$2 = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        String str = this.f$0;
        StatusBubbleKt.StatusBubbleText(str, this.f$1, this.f$2, composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
