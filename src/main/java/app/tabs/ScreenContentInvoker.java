/*
 * Draws a full-width box with a background in the colour seed and the default shape, and gives it
 * bottom padding only in one state. The box node is created or reused directly through the
 * composer, with the measure policy, composition locals, key hash and modifier set in turn. Inside
 * it, CounterTab.show receives a divider slot built from IconInvoker, with endTime as the tint,
 * and a tabs slot built from ListItemsInvoker, with count as the selected index. Every node opened
 * here is closed by endNode before invoke returns.
 */
package app.tabs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import nodes.ComposeNode;
import nodes.ComposeNodeFactory;

import converter.ComposeIllegalState;

import androidx.compose.runtime.ComposerSetter;

import modifiers.ModifierUtils;

import app.layout.BoxDefaults;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;

import app.sheet.CounterTab;

import app.graphics.layer.SearchTheme;

import app.ui.BackgroundHelper;

import app.search.ui.ComposableLambda;
import app.search.ui.ComposableLambdas;

import text.TextStyleSpec;

/**
 * Lambda for content invoker.
 */
public final class ScreenContentInvoker implements Function2 {
    public final long seed;
    public final boolean visible;
    public final boolean enabled;
    public final boolean selected;
    public final int count;
    public final long startTime;
    public final long endTime;
    public final List items;
    public final TextStyleSpec titleStyle;
    public final TextStyleSpec subtitleStyle;
    public final TextStyleSpec iconStyle;
    public final Function1 onSelect;

    /**
     * Constructor of the lambda.
     */
    public ScreenContentInvoker(long seed,
                                boolean visible,
                                boolean enabled,
                                boolean selected,
                                int count,
                                long startTime,
                                long endTime,
                                List items,
                                TextStyleSpec titleStyle,
                                TextStyleSpec subtitleStyle,
                                TextStyleSpec iconStyle,
                                Function1 onSelect) {
        this.seed = seed;
        this.visible = visible;
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.items = items;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.iconStyle = iconStyle;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        Modifier modifier;
        int i;
        int int12 = ((Number) int1).intValue();
        Composer composer2 = (Composer) composer;
        // When the low two bits of the Integer equal 2 and the composer allows it, the whole box
        // is skipped with skipToGroupEnd.
        if (composer2.shouldExecute((int12 & 3) != 2, int12 & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier modifier4 = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
            // seed is used as a colour value both here and again as an argument to
            // CounterTab.show.
            Modifier then = BackgroundHelper.background(modifier4, seed, SearchTheme.defaultShape);
            // bottom padding only when visible and enabled but not selected
            if (!visible || !enabled || selected) {
                modifier = then;
                i = 0;
            } else {
                modifier = then;
                i = 2;
            }
            // i becomes 2 only when visible and enabled are both true and selected is false; with
            // visible true, enabled true and selected true, it stays 0.
            Modifier then2 = PaddingModifiers.padding(modifier, 0.0f, 0.0f, 0.0f, i, 7);
            // The layout aligns children to the top start and does not pass the box's minimum
            // constraints on to them.
            MeasurePolicy m = BoxDefaults.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The composer's long key hash is reduced to an int through Long.hashCode, which XORs
            // its high and low halves.
            int compoundKeyHash = Long.hashCode(composer2.getCompoundKeyHash());
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier materialize = ModifierUtils.materialize(then2, composer2);
            ComposeNodeFactory constructor = ComposeNode.NodeAppliers.Constructor;
            // A null applier is reported through invalidApplier before any node is started.
            if (composer2.getApplier() == null) {
                ComposeIllegalState.invalidApplier();
                throw null;
            }
            // On first insertion a new node is built from the constructor; on later passes the
            // existing node is reused.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            // These setters run in a fixed order: measure policy, composition locals, key hash,
            // the initializer, and finally the materialized modifier.
            ComposerSetter.set(ComposeNode.NodeAppliers.SetMeasurePolicy, m, composer2);
            ComposerSetter.set(ComposeNode.NodeAppliers.SetResolvedCompositionLocals, currentCompositionLocalMap,
                    composer2);
            ComposerSetter.set(ComposeNode.NodeAppliers.SetCompositeKeyHash, compoundKeyHash, composer2);
            ComposerSetter.init(composer2, ComposeNode.NodeAppliers.SetInitializer);
            ComposerSetter.set(ComposeNode.NodeAppliers.SetModifier, materialize, composer2);
            Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
            // The keys given to composableLambda are fixed ints that keep each slot's identity
            // stable across recompositions.
            ComposableLambda dividerContent =
                    ComposableLambdas.composableLambda(1571948063, composer2, new IconInvoker(endTime));
            // count is used as the selected tab index, so with count 1 the second pair in items is
            // shown as selected.
            ComposableLambda tabsContent = ComposableLambdas.composableLambda(192162750, composer2,
                    new ListItemsInvoker(items, count, titleStyle, subtitleStyle, iconStyle, onSelect));
            // The divider slot and the tabs slot are passed separately, and the null argument is
            // left for CounterTab.show to handle.
            CounterTab.show(count, fillMaxWidth, seed, startTime, null, dividerContent, tabsContent, composer2,
                    1769520, 16);
            // endNode closes the node opened by startReusableNode; without it, the composer's node
            // nesting would no longer match.
            composer2.endNode();
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
