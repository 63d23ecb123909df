/*
 * Saves the arguments of a ConfirmDialog.showDialog call and makes that call again each time it is
 * invoked with a Composer. The constructor takes the label first and the Modifier second, which is
 * the same order showDialog receives them.
 */
package app.location.ui;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import painter.IconPainter;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import ui.Modifier;

public final class IconButtonContent implements Function2 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed2;
    public final /* synthetic */ IconPainter icon;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ ButtonVariant variant;

    public IconButtonContent(String str, Modifier modifier, ButtonVariant buttonVariant, boolean z, boolean z2, IconPainter iconPainter, Function0 function0, int i, int i2) {
        this.label = str;
        this.modifier = modifier;
        this.variant = buttonVariant;
        this.enabled = z;
        this.selected = z2;
        this.icon = iconPainter;
        this.onClick = function0;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set in the first mask, which then goes through updateChangedFlags. changed2 is
        // passed as stored and does not go through that helper.
        int a = ComposerUtils.updateChangedFlags(this.changed | 1);
        int i = this.changed2;
        ConfirmDialog.showDialog(this.label, this.modifier, this.variant, this.enabled, this.selected, this.icon, this.onClick, composer, a, i);
        return Unit.INSTANCE;
    }
}
