/*
 * Composes a switch surface from captured styling and state. invoke builds a fill modifier with an
 * optional background and picks a border stroke unless the switch is loading. It keeps a click
 * handler in the composer's slot table and then draws SwitchSurface with these pieces. The kept
 * handler is rebuilt only when checked or onClick changes or the slot is empty, so other
 * recompositions reuse the same instance.
 */
package app.location.ui;

import app.ui.BackgroundHelper;
import app.ui.Layout;

import app.graphics.layer.IconResource;
import app.graphics.layer.ShapeValue;

import app.layout.ScopeInstance;

import app.sheet.Border;
import app.sheet.BorderStroke;
import app.sheet.BorderStrokes;
import app.sheet.SwitchSurface;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import style.Colors;

import ui.Modifier;

public final class SwitchContent implements Function2 {
    public final /* synthetic */ boolean checked;
    public final /* synthetic */ Colors colors;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Layout layout;
    public final /* synthetic */ boolean loading;
    public final /* synthetic */ Border surfaceBorder;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ IconResource shape;
    public final /* synthetic */ ShapeValue background;

    public SwitchContent(ShapeValue shapeValue, IconResource iconResource, boolean z, boolean z2, Function0 function0, boolean z3, Colors colors, Layout layout, Border border) {
        this.background = shapeValue;
        this.shape = iconResource;
        this.loading = z;
        this.checked = z2;
        this.onClick = function0;
        this.enabled = z3;
        this.colors = colors;
        this.layout = layout;
        this.surfaceBorder = border;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The two low bits of the incoming int feed composer.shouldRun; an int of 2, for example,
        // passes false as the second argument. When shouldRun returns false the whole group is
        // skipped and no field is read.
        if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
            Modifier fill = ScopeInstance.INSTANCE.fillModifier();
            ShapeValue shapeValue = this.background;
            IconResource iconResource = this.shape;
            Modifier empty = Modifier.Companion.INSTANCE;
            // With no background the fill modifier is chained with the bare Modifier.Companion
            // instead of a background modifier. The iconResource is also reused below as the
            // surface shape.
            Modifier f = fill.then(shapeValue != null ? BackgroundHelper.applyBackground(empty, shapeValue, iconResource, 4) : empty);
            BorderStroke border;
            // Both branches open and close a group under different keys, so the two cases keep
            // distinct slot layouts. A loading switch gets a null border, and any other switch
            // gets one from BorderStrokes.create.
            if (this.loading) {
                composer.startGroup(67458078);
                composer.endGroup();
                border = null;
            } else {
                composer.startGroup(2176874);
                border = BorderStrokes.create(0.0f, 0.0f, composer, 0, 31);
                composer.endGroup();
            }
            boolean z = this.checked;
            boolean changed = composer.changed(z);
            Function0<Unit> function0 = this.onClick;
            boolean changed2 = changed | composer.changed(function0);
            Object obj3 = composer.nextSlot();
            // A new InvokeUnlessFlag is stored when checked or onClick changed since the last
            // composition, or when the slot is still empty. Otherwise the earlier instance is
            // reused, so the handler passed to SwitchSurface keeps its identity across
            // recompositions.
            if (changed2 || obj3 == Composer.Companion.EMPTY) {
                obj3 = new InvokeUnlessFlag(z, function0);
                composer.updateSlot(obj3);
            }
            SwitchSurface.draw((Function0) obj3, f, this.enabled, this.colors, border, iconResource, this.layout, this.surfaceBorder, null, ButtonContentHolder.lambda, composer, 805306368, 256);
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
