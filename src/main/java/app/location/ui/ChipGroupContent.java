/*
 * Keeps the arguments of one ChipGroup.drawActionButton call and replays that call when invoked
 * with a Composer, returning Unit. Match fields to values by constructor position: startOffset
 * holds the Modifier, target the string, initial the list, change the long and transformOrigin the
 * TextStyle.
 */
package app.location.ui;

import java.util.List;

import app.graphics.layer.IconResource;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import painter.IconPainter;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import text.TextStyle;

import ui.Modifier;

public final class ChipGroupContent implements Function2 {
    public final /* synthetic */ long change;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changed2;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean expanded;
    public final /* synthetic */ IconPainter icon;
    public final /* synthetic */ List initial;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ IconResource shape;
    public final /* synthetic */ Modifier startOffset;
    public final /* synthetic */ String target;
    public final /* synthetic */ TextStyle transformOrigin;
    public final /* synthetic */ float weight;

    public ChipGroupContent(Function0 function0, Modifier modifier, String str, boolean z, List list, long j, IconResource iconResource, TextStyle textStyle, boolean z2, boolean z3, IconPainter iconPainter, float f, int i, int i2) {
        this.onClick = function0;
        this.startOffset = modifier;
        this.target = str;
        this.enabled = z;
        this.initial = list;
        this.change = j;
        this.shape = iconResource;
        this.transformOrigin = textStyle;
        this.selected = z2;
        this.expanded = z3;
        this.icon = iconPainter;
        this.weight = f;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both masks pass through updateChangedFlags, and only the first has bit 0 forced on
        // first, so a stored changed of 4 goes in as 5.
        int a = ComposerUtils.updateChangedFlags(this.changed | 1);
        int a2 = ComposerUtils.updateChangedFlags(this.changed2);
        // The stored values go out in constructor order, with the Composer and the two masks
        // appended at the end.
        ChipGroup.drawActionButton(this.onClick, this.startOffset, this.target, this.enabled, this.initial, this.change, this.shape, this.transformOrigin, this.selected, this.expanded, this.icon, this.weight, composer, a, a2);
        return Unit.INSTANCE;
    }
}
