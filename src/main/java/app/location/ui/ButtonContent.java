/*
 * Stores the arguments of a LabelButton.Button call and replays that call when invoked with a
 * Composer, so the button can be recomposed from the stored values alone. Only the first argument
 * of invoke is read; the second is ignored.
 */
package app.location.ui;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import painter.IconPainter;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import ui.Modifier;

public final class ButtonContent implements Function2 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed2;
    public final /* synthetic */ IconPainter icon;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ ButtonSize size;

    public /* synthetic */ ButtonContent(Modifier modifier, String str, ButtonSize buttonSize, boolean z, IconPainter iconPainter, Function0 function0, int i, int i2) {
        this.modifier = modifier;
        this.label = str;
        this.size = buttonSize;
        this.enabled = z;
        this.icon = iconPainter;
        this.onClick = function0;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first mask gets bit 0 set and goes through updateChangedFlags. changed2 is
        // passed exactly as it was stored.
        LabelButton.Button(this.modifier, this.label, this.size, this.enabled, this.icon, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changed | 1), this.changed2);
        return Unit.INSTANCE;
    }
}
