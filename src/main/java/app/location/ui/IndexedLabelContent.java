/*
 * Replays a TextButton.drawTextButton call with a stored index, modifier, label, click handler and
 * enabled flag each time it is invoked with a Composer.
 */
package app.location.ui;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import ui.Modifier;

public final class IndexedLabelContent implements Function2 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int index;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;

    public IndexedLabelContent(int i, int i2, Modifier modifier, String str, Function0 function0, boolean z) {
        this.index = i2;
        this.modifier = modifier;
        this.label = str;
        this.onClick = function0;
        this.enabled = z;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // No caller mask is kept here, so the flags are updateChangedFlags applied to 1 alone.
        // They go first in the call, and the composer comes after onClick.
        int a = ComposerUtils.updateChangedFlags(1);
        TextButton.drawTextButton(a, this.index, this.modifier, this.label, this.onClick, composer, this.enabled);
        return Unit.INSTANCE;
    }
}
