/*
 * Builds the edit-photo layout as a composable body: a full-size column holding the top bar, then
 * a box that takes the remaining height. Inside the box, the caller's content slot is drawn first
 * and EditPhotoScreen after it, aligned bottom centre so it sits over the content. Each layout
 * node is emitted by hand: start a reusable node, create or reuse it, set its measure policy,
 * locals, key hash and modifier, emit its children, then end it.
 */
package app.editphoto;

import checks.Preconditions;

import converter.ComposeIllegalState;

import kotlin.jvm.functions.Function2;

import app.search.ui.ComposableLambda;

import app.layout.Arrangement;
import app.layout.BoxDefaults;
import layout.BoxScopeInstance;
import layout.ColumnMeasurePolicy;
import app.layout.LayoutWeight;
import layout.ModifierDecorations;
import app.layout.RowColumnDefaults;
import app.layout.SizeModifiers;

import measure.MeasurePolicy;

import node.ComposeNode;
import node.ComposeNode.NodeAppliers.ComposeInitializer;
import node.ComposeNode.NodeAppliers.ComposeIntSetter;
import node.ComposeNode.NodeAppliers.ComposeModifierSetter;
import node.LayoutNode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import androidx.compose.runtime.CompositionLocalMap;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierUtils;

import app.ui.button.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhotoStatsContent implements Function2 {
    public final Function0 $onBackClick;
    public final ComposableLambda $content;
    public final EditPhotoUiState $uiState;
    public final Function0 $tagsUiState;
    public final Function0 $onLongClick;
    public final Function1 $onChange;
    public final Function0 $onDismiss;

    public PhotoStatsContent(Function0 function0, ComposableLambda composableLambda, EditPhotoUiState editPhotoUiState, Function0 function02, Function0 function03, Function1 function1, Function0 function04) {
        this.$onBackClick = function0;
        this.$content = composableLambda;
        this.$uiState = editPhotoUiState;
        this.$tagsUiState = function02;
        this.$onLongClick = function03;
        this.$onChange = function1;
        this.$onDismiss = function04;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // If the flags show nothing changed and nothing forces a run, the whole group is skipped
        // and the earlier layout is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Outer column: top bar above a weighted box holding the content
            Modifier columnModifier = ModifierDecorations.decorate(SizeModifiers.fillMaxSize);
            // Column children are stacked from the top and aligned to the start edge.
            ColumnMeasurePolicy columnPolicy = RowColumnDefaults.columnMeasurePolicy(Arrangement.top, Alignment.Companion.start, composer, 0);
            // Identifies this node's place in the composition; the value is written to the node
            // below.
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierUtils.materialize(columnModifier, composer);
            ComposeNode.Companion.getClass();
            LayoutNode.NodeFactory nodeFactory = ComposeNode.NodeAppliers.constructor;
            // Emitting nodes needs an applier; without one the call reports an illegal state and
            // throws.
            if (composer.getApplier() == null) {
                ComposeIllegalState.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused and only its properties are updated.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(ComposeNode.NodeAppliers.setMeasurePolicy, columnPolicy, composer);
            ComposerSetter.set(ComposeNode.NodeAppliers.setLocalMap, columnLocals, composer);
            Integer columnKeyHashValue = Integer.valueOf(columnKeyHash);
            ComposeIntSetter composeIntSetter = ComposeNode.NodeAppliers.setKeyHash;
            ComposerSetter.set(composeIntSetter, columnKeyHashValue, composer);
            ComposeInitializer composeInitializer = ComposeNode.NodeAppliers.initialize;
            ComposerSetter.init(composer, composeInitializer);
            ComposeModifierSetter composeModifierSetter = ComposeNode.NodeAppliers.setModifier;
            ComposerSetter.set(composeModifierSetter, columnMaterialized, composer);
            // The top bar is the column's first child, so it is placed above the box.
            EditPhotoScreenKt.EditPhotoTopBar(this.$onBackClick, composer, 0);
            Modifier boxModifier = SizeModifiers.fillMaxWidth(Modifier.Companion.INSTANCE, 1.0f);
            // The weight is fixed at 1 with fill set to true, so the box takes all the height the
            // top bar leaves. Because 1 is above zero, the check below never throws.
            float f = 1;
            if (f <= 0.0d) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            Modifier weightedModifier = boxModifier.then(new LayoutWeight(f, true));
            // Box children start at the top start unless a child aligns itself.
            MeasurePolicy boxPolicy = BoxDefaults.measurePolicy(Alignment.Companion.topStart, false);
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierUtils.materialize(weightedModifier, composer);
            if (composer.getApplier() == null) {
                ComposeIllegalState.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(ComposeNode.NodeAppliers.setMeasurePolicy, boxPolicy, composer);
            ComposerSetter.set(ComposeNode.NodeAppliers.setLocalMap, boxLocals, composer);
            // Writes the box's key hash and runs the same initialize step used for the column
            // node.
            ComposeUpdater.setKeyHash(boxKeyHash, composer, composeIntSetter, composer, composeInitializer);
            ComposerSetter.set(composeModifierSetter, boxMaterialized, composer);
            // The content slot receives the box scope, which lets it align its own children inside
            // the box.
            this.$content.invoke(BoxScopeInstance.INSTANCE, composer, 6);
            Modifier alignedModifier = BoxScopeInstance.INSTANCE.align(Modifier.Companion.INSTANCE, Alignment.Companion.bottomCenter);
            // Because it is drawn after the content, EditPhotoScreen is layered over it at the
            // bottom centre of the box.
            EditPhotoScreenKt.EditPhotoScreen(this.$uiState, this.$tagsUiState, this.$onLongClick, this.$onChange, this.$onDismiss, alignedModifier, composer, 0);
            // The first endNode closes the box and the second closes the column. The order must
            // mirror the two startReusableNode calls, or the tree would nest wrongly.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
