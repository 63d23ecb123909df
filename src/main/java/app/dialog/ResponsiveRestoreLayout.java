/*
 * Composable body that lays out a screen for the ApiFetchCityContinuation it holds. An outer box
 * holds an icon button aligned to the center start, followed by either a row (landscape) or a
 * column (other orientations) with the holder's header, a spacer of 14 and its content. Every
 * layout node is emitted by hand in the same sequence. It reads the key hash and locals,
 * materializes the modifier, and starts a reusable node. It then creates or reuses that node, sets
 * its measure policy, locals, key hash and modifier, emits the children and ends the node. Nodes
 * must close in reverse order of opening.
 */
package app.dialog;

import android.content.res.Configuration;

import uinode.ComposeNode;
import uinode.ComposeNode.NodeAppliers.ComposeInitializer;
import uinode.ComposeNode.NodeAppliers.ComposeIntSetter;
import uinode.ComposeNode.NodeAppliers.ComposeLocalMapSetter;
import uinode.ComposeNode.NodeAppliers.ComposeModifierSetter;
import uinode.ComposeNode.NodeAppliers.ComposeTypeSetter;
import uinode.LayoutNodes.ComposeNodeFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import converter.ComposeIllegalState;
import foundation.ScrollModifiers;
import functions.BinaryFunction;
import app.layout.AlignmentHelper;
import layouts.Arrangements;
import layouts.BoxAligner;
import app.layout.BoxDefaults;
import layouts.ColumnHelper;
import layouts.ColumnPolicy;
import app.layout.PaddingModifiers;
import layouts.RowPolicy;
import app.layout.SizeModifiers;
import material.IconButtons;
import measure.LayoutMeasurePolicy;
import nodes.NodeSetup;
import platform.CompositionLocalKeys;
import androidx.compose.runtime.ComposerSetter;
import runtime.LocalValueMap;
import runtime.SlotComposer;
import spacing.Spacers;
import uicore.Alignment2;
import uicore.BoxAlignment;
import uicore.Modifier2;
import uicore.ModifierUtils;

public final class ResponsiveRestoreLayout implements BinaryFunction {
    /**
     * Supplies renderHeader and renderContent for the panes, and is captured by the remembered
     * click action.
     */
    public final ApiFetchCityContinuation viewModel;

    public ResponsiveRestoreLayout(ApiFetchCityContinuation apiFetchCityContinuation) {
        this.viewModel = apiFetchCityContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlotComposer composer = (SlotComposer) obj;
        int intValue = (Integer) obj2;
        int i = ApiFetchCityContinuation.defaultFlags;
        // Same skip test as the other composable callbacks: only the bit-pattern 10 in the low two
        // flag bits lets the composer skip.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Alignment2 topStart = BoxAlignment.AlignmentCompanion.TopStart;
            LayoutMeasurePolicy boxMeasurePolicy = BoxDefaults.boxMeasurePolicy(topStart, false);
            // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high and low
            // halves before it is written to the node.
            int hashCode = Long.hashCode(composer.currentCompositeKeyHash());
            LocalValueMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier2.ModifierCompanion modifierCompanion = Modifier2.ModifierCompanion.Empty;
            // Composed modifiers are resolved against this composer; for the outer box the
            // modifier chain is empty.
            Modifier2 materialize = ModifierUtils.materialize(modifierCompanion, composer);
            ComposeNode.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.NodeAppliers.constructorFactory;
            // Nodes can only be emitted when an applier is present; the throw after fail() ensures
            // execution never continues past a missing applier.
            if (composer.getApplier() == null) {
                ComposeIllegalState.fail();
                throw null;
            }
            composer.startReusableNode();
            // On first composition of this position a new node comes from the factory; on later
            // passes the existing node is reused and only the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposeTypeSetter composeTypeSetter = ComposeNode.NodeAppliers.typeSetter;
            // The outer node gets the measure policy, locals and key hash before initialize runs,
            // and the modifier last. The nested nodes repeat this order through
            // NodeSetup.setCompositeKeyHash, which takes the same int setter and initializer.
            ComposerSetter.set(composeTypeSetter, boxMeasurePolicy, composer);
            ComposeLocalMapSetter composeLocalMapSetter = ComposeNode.NodeAppliers.localMapSetter;
            ComposerSetter.set(composeLocalMapSetter, currentCompositionLocalMap, composer);
            Integer valueOf = Integer.valueOf(hashCode);
            ComposeIntSetter composeIntSetter = ComposeNode.NodeAppliers.intSetter;
            ComposerSetter.set(composeIntSetter, valueOf, composer);
            ComposeInitializer composeInitializer = ComposeNode.NodeAppliers.initializer;
            ComposerSetter.initialize(composer, composeInitializer);
            ComposeModifierSetter composeModifierSetter = ComposeNode.NodeAppliers.modifierSetter;
            ComposerSetter.set(composeModifierSetter, materialize, composer);
            // Reading the configuration through consume ties this body to that local, so the
            // orientation test below follows the current value.
            Configuration configuration = (Configuration) composer.consume(CompositionLocalKeys.configuration);
            Alignment2 centerStart = BoxAlignment.AlignmentCompanion.CenterStart;
            Modifier2 aligned = BoxAligner.INSTANCE.align(modifierCompanion, centerStart);
            ApiFetchCityContinuation apiFetchCityContinuation = this.viewModel;
            boolean changed = composer.changed(apiFetchCityContinuation);
            Object rememberedValue = composer.rememberedValue();
            // The click action is remembered per holder instance and rebuilt only when the holder
            // changes or on first composition.
            if (changed || rememberedValue == SlotComposer.ComposerCompanion.Empty) {
                rememberedValue = new ClickAction(0, apiFetchCityContinuation);
                composer.updateRememberedValue(rememberedValue);
            }
            // The button is emitted inside the outer box before the orientation-dependent layout,
            // making it the box's first child.
            IconButtons.iconButton((Function0) rememberedValue, aligned, false, IconContent.icon, composer, 24576, 12);
            // Landscape places header and content side by side, otherwise they are stacked
            if (configuration.orientation == 2) {
                // Each orientation has its own replaceable group key, so switching orientation
                // replaces the subtree instead of matching slots laid out for the other shape.
                composer.startReplaceableGroup(-1922991859);
                // The landscape row is padded by 24. Its header is rendered with true, while the
                // portrait header gets false.
                Modifier2 padded = PaddingModifiers.padding(modifierCompanion, 24);
                Alignment2.Vertical rowAlignment = BoxAlignment.AlignmentCompanion.RowAlignment;
                RowPolicy rowPolicy = AlignmentHelper.rowMeasurePolicy(Arrangements.horizontal, rowAlignment, composer, 48);
                int hashCode2 = Long.hashCode(composer.currentCompositeKeyHash());
                LocalValueMap currentCompositionLocalMap2 = composer.currentCompositionLocalMap();
                Modifier2 materialize2 = ModifierUtils.materialize(padded, composer);
                if (composer.getApplier() == null) {
                    ComposeIllegalState.fail();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerSetter.set(composeTypeSetter, rowPolicy, composer);
                ComposerSetter.set(composeLocalMapSetter, currentCompositionLocalMap2, composer);
                NodeSetup.setCompositeKeyHash(hashCode2, composer, composeIntSetter, composer, composeInitializer);
                ComposerSetter.set(composeModifierSetter, materialize2, composer);
                apiFetchCityContinuation.renderHeader(true, composer, 6);
                Spacers.spacer(SizeModifiers.size(modifierCompanion, 14), composer);
                // In landscape only the content pane scrolls, inside its own box, so the header
                // stays in place beside it.
                Modifier2 scrolled = ScrollModifiers.scroll(modifierCompanion, ScrollModifiers.rememberState(composer), false, 14);
                LayoutMeasurePolicy boxMeasurePolicy2 = BoxDefaults.boxMeasurePolicy(topStart, false);
                int hashCode3 = Long.hashCode(composer.currentCompositeKeyHash());
                LocalValueMap currentCompositionLocalMap3 = composer.currentCompositionLocalMap();
                Modifier2 materialize3 = ModifierUtils.materialize(scrolled, composer);
                if (composer.getApplier() == null) {
                    ComposeIllegalState.fail();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerSetter.set(composeTypeSetter, boxMeasurePolicy2, composer);
                ComposerSetter.set(composeLocalMapSetter, currentCompositionLocalMap3, composer);
                NodeSetup.setCompositeKeyHash(hashCode3, composer, composeIntSetter, composer, composeInitializer);
                ComposerSetter.set(composeModifierSetter, materialize3, composer);
                apiFetchCityContinuation.renderContent(0, composer);
                // The first endNode closes the scrolling box and the second closes the row; both
                // must come before the group ends.
                composer.endNode();
                composer.endNode();
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1922444740);
                // In portrait the whole column, padded by 44, scrolls as one, so header and
                // content scroll together.
                Modifier2 scrolledPadded = ScrollModifiers.scroll(PaddingModifiers.padding(modifierCompanion, 44), ScrollModifiers.rememberState(composer), false, 14);
                Alignment2.Horizontal columnAlignment = BoxAlignment.AlignmentCompanion.ColumnAlignment;
                ColumnPolicy columnPolicy = ColumnHelper.columnMeasurePolicy(Arrangements.vertical, columnAlignment, composer, 48);
                int hashCode4 = Long.hashCode(composer.currentCompositeKeyHash());
                LocalValueMap currentCompositionLocalMap4 = composer.currentCompositionLocalMap();
                Modifier2 materialize4 = ModifierUtils.materialize(scrolledPadded, composer);
                if (composer.getApplier() == null) {
                    ComposeIllegalState.fail();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerSetter.set(composeTypeSetter, columnPolicy, composer);
                ComposerSetter.set(composeLocalMapSetter, currentCompositionLocalMap4, composer);
                NodeSetup.setCompositeKeyHash(hashCode4, composer, composeIntSetter, composer, composeInitializer);
                ComposerSetter.set(composeModifierSetter, materialize4, composer);
                apiFetchCityContinuation.renderHeader(false, composer, 6);
                Spacers.spacer(SizeModifiers.size(modifierCompanion, 14), composer);
                apiFetchCityContinuation.renderContent(0, composer);
                // Portrait opened a single node inside the group, so it ends one node here.
                composer.endNode();
                composer.endReplaceableGroup();
            }
            // Closes the outer box opened at the top, after whichever orientation branch ran.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
