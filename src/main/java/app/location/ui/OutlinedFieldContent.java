/*
 * Holds the full argument list of one ActionButton.ActionButton call and replays it when invoked
 * with a Composer, returning Unit. The constructor copies twenty-two values into fields, together
 * with three changed masks and a defaults mask. invoke reads them back in the same order. Several
 * field names do not match the types they store: zIndex holds the ButtonSize, textStyle an
 * IconResource, typography the TextStyle, and value and valueState the two IconPainters. Use the
 * constructor, not the names, to tell what each field is.
 */
package app.location.ui;

import app.ui.Layout;

import app.graphics.layer.IconResource;
import app.graphics.layer.ShapeValue;

import app.sheet.Border;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import painter.IconPainter;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import style.Colors;

import text.TextStyle;

import ui.Modifier;

import units.Dp;

public final class OutlinedFieldContent implements Function2 {
    public final /* synthetic */ boolean checked;
    public final /* synthetic */ Colors colors;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed2;
    public final /* synthetic */ int changed3;
    public final /* synthetic */ int defaultFlags;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean expanded;
    public final /* synthetic */ boolean image;
    public final /* synthetic */ boolean loading;
    public final boolean readOnly;
    public final /* synthetic */ IconResource textStyle;
    public final /* synthetic */ TextStyle typography;
    public final boolean visible;
    public final /* synthetic */ long duration;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Border shape;
    public final /* synthetic */ String title;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Dp padding;
    public final /* synthetic */ Layout layout;
    public final /* synthetic */ Integer leadingIcon;
    public final /* synthetic */ IconPainter value;
    public final /* synthetic */ IconPainter valueState;
    public final /* synthetic */ ButtonSize zIndex;
    public final /* synthetic */ ShapeValue background;

    /**
     * The parameters come in ActionButton's argument order. i, i2 and i3 are the caller's changed
     * masks, and i4 is the defaults mask.
     */
    public OutlinedFieldContent(Modifier modifier, String str, ButtonSize buttonSize, boolean z, boolean z2, boolean z3, Colors colors, Border border, Layout layout, long j, IconResource iconResource, TextStyle textStyle, boolean z4, boolean z5, boolean z6, Dp dp, IconPainter iconPainter, IconPainter iconPainter2, Integer num, boolean z7, ShapeValue shapeValue, Function0 function0, int i, int i2, int i3, int i4) {
        this.modifier = modifier;
        this.title = str;
        this.zIndex = buttonSize;
        this.enabled = z;
        this.expanded = z2;
        this.loading = z3;
        this.colors = colors;
        this.shape = border;
        this.layout = layout;
        this.duration = j;
        this.textStyle = iconResource;
        this.typography = textStyle;
        this.checked = z4;
        this.visible = z5;
        this.readOnly = z6;
        this.padding = dp;
        this.value = iconPainter;
        this.valueState = iconPainter2;
        this.leadingIcon = num;
        this.image = z7;
        this.background = shapeValue;
        this.onClick = function0;
        this.changed = i;
        this.changed2 = i2;
        this.changed3 = i3;
        this.defaultFlags = i4;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Each of the three masks goes through updateChangedFlags, with bit 0 forced on only in
        // the first. For example, a stored changed of 0 goes in as 1. defaultFlags is passed raw.
        int a = ComposerUtils.updateChangedFlags(this.changed | 1);
        int a2 = ComposerUtils.updateChangedFlags(this.changed2);
        int a3 = ComposerUtils.updateChangedFlags(this.changed3);
        Modifier modifier = this.modifier;
        String str = this.title;
        ButtonSize buttonSize = this.zIndex;
        boolean z = this.enabled;
        boolean z2 = this.expanded;
        boolean z3 = this.loading;
        Colors colors = this.colors;
        Border border = this.shape;
        Layout layout = this.layout;
        long j = this.duration;
        IconResource iconResource = this.textStyle;
        TextStyle textStyle = this.typography;
        boolean z4 = this.checked;
        boolean z5 = this.visible;
        boolean z6 = this.readOnly;
        Dp dp = this.padding;
        IconPainter iconPainter = this.value;
        IconPainter iconPainter2 = this.valueState;
        Integer num = this.leadingIcon;
        boolean z7 = this.image;
        ShapeValue shapeValue = this.background;
        // Seven booleans, two IconPainters and the long sit in a fixed order here. A swap between
        // same-typed neighbours still compiles, so any change to ActionButton's parameter list has
        // to be made in the constructor, the fields and this call together.
        ActionButton.ActionButton(modifier, str, buttonSize, z, z2, z3, colors, border, layout, j, iconResource, textStyle, z4, z5, z6, dp, iconPainter, iconPainter2, num, z7, shapeValue, this.onClick, composer, a, a2, a3, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
