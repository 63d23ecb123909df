/*
 * Captures every argument of one StyledButton.Button call so the button can be composed again
 * later. When invoke receives the Composer, it replays that call with the stored values and
 * returns Unit. The constructor only copies its arguments into fields, and invoke only reads them
 * back, so the instance never changes after it is built.
 */
package app.location.ui;

import app.graphics.layer.IconResource;
import app.graphics.layer.ShapeValue;

import app.theme.ButtonColors;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import painter.IconPainter;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import text.TextStyle;

import ui.Modifier;

import units.Dp;

public final class BadgedChipContent implements Function2 {
    public final /* synthetic */ boolean checked;
    public final /* synthetic */ ButtonColors colors;
    public final /* synthetic */ int defaultFlags;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean loading;
    public final boolean readOnly;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed2;
    public final /* synthetic */ IconPainter leadingIcon;
    public final /* synthetic */ String label;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ ButtonSize size;
    public final /* synthetic */ Dp padding;
    public final /* synthetic */ IconResource shape;
    public final /* synthetic */ IconPainter trailingIcon;
    public final /* synthetic */ ButtonVariant typography;
    public final /* synthetic */ TextStyle textStyle;
    public final /* synthetic */ boolean visible;
    public final /* synthetic */ Integer badgeCount;
    public final /* synthetic */ ShapeValue background;

    /**
     * Parameters arrive in the same order StyledButton.Button takes them, from the modifier
     * through onClick. The last three ints are the caller's two changed masks and the defaults
     * mask, stored as given.
     */
    public BadgedChipContent(Modifier modifier, String str, ButtonSize buttonSize, ButtonVariant buttonVariant, ButtonColors buttonColors, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Dp dp, IconPainter iconPainter, IconPainter iconPainter2, Integer num, boolean z6, ShapeValue shapeValue, IconResource iconResource, TextStyle textStyle, Function0 function0, int i, int i2, int i3) {
        this.modifier = modifier;
        this.label = str;
        this.size = buttonSize;
        this.typography = buttonVariant;
        this.colors = buttonColors;
        this.enabled = z;
        this.selected = z2;
        this.loading = z3;
        this.checked = z4;
        this.readOnly = z5;
        this.padding = dp;
        this.leadingIcon = iconPainter;
        this.trailingIcon = iconPainter2;
        this.badgeCount = num;
        this.visible = z6;
        this.background = shapeValue;
        this.shape = iconResource;
        this.textStyle = textStyle;
        this.onClick = function0;
        this.changed = i;
        this.changed2 = i2;
        this.defaultFlags = i3;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on in the first mask before it goes through updateChangedFlags, so a
        // stored changed of 6 is passed in as 7. The second mask goes through the helper without
        // that bit, and defaultFlags is passed raw.
        int a = ComposerUtils.updateChangedFlags(this.changed | 1);
        int a2 = ComposerUtils.updateChangedFlags(this.changed2);
        Modifier modifier = this.modifier;
        String str = this.label;
        ButtonSize buttonSize = this.size;
        ButtonVariant buttonVariant = this.typography;
        ButtonColors buttonColors = this.colors;
        boolean z = this.enabled;
        boolean z2 = this.selected;
        boolean z3 = this.loading;
        boolean z4 = this.checked;
        boolean z5 = this.readOnly;
        Dp dp = this.padding;
        IconPainter iconPainter = this.leadingIcon;
        IconPainter iconPainter2 = this.trailingIcon;
        Integer num = this.badgeCount;
        boolean z6 = this.visible;
        ShapeValue shapeValue = this.background;
        IconResource iconResource = this.shape;
        // The argument order must match StyledButton.Button exactly. Six booleans and two
        // IconPainters sit side by side, so swapping two of them would still compile but would
        // pass values to the wrong parameters.
        StyledButton.Button(modifier, str, buttonSize, buttonVariant, buttonColors, z, z2, z3, z4, z5, dp, iconPainter, iconPainter2, num, z6, shapeValue, iconResource, this.textStyle, this.onClick, composer, a, a2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
