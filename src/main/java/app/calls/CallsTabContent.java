/*
 * Draws the calls onboarding tab as a full-size column filled with the overlay color and default
 * insets. The column holds a cross-fading page area followed by the footer. invoke follows the
 * restartable composable pattern and skips all work when the dirty flags show no change. Otherwise
 * it emits one layout node by hand, sets its measure policy, composition context, key hash and
 * modifier, composes the children inside it and closes the node.
 */
package app.calls;

import animation.Crossfades;

import app.layout.Arrangement;
import app.layout.ColumnMeasurePolicy;
import app.layout.InsetModifiers;
import app.layout.RowColumnDefaults;
import app.layout.SizeModifiers;

import app.search.ui.ComposableLambdas;

import app.ui.BackgroundHelper;
import app.ui.resources.ThemeColorResolver;

import converter.ComposeIllegalState;

import kotlin.jvm.functions.Function2;

import graphics.Shape;
import graphics.Shapes;

import kotlin.Unit;

import node.ComposeNode;
import node.LayoutNode;

import reflect.KProperty;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerSetter;
import runtime.CompositionContext;

import ui.Alignment;
import ui.Modifier;
import ui.ModifierUtils;

public final class CallsTabContent implements Function2 {
    public final CallsPagerFragment fragment;

    public CallsTabContent(CallsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer $composer = (Composer)composer;
        int $dirty = (Integer)number;
        KProperty<Object>[] properties = CallsPagerFragment.delegatedProperties;
        // The body runs when the low two bits of the dirty value are not 2. For example, dirty 2
        // jumps to skipToGroupEnd below, while 0 or 3 compose the body. Bit 0 is also handed to
        // the composer.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            long overlayColor = ThemeColorResolver.resolveColor(mint.dating.R.color.onboarding_overlay_color, $composer);
            Shape shape = Shapes.RECTANGLE;
            // The background is applied first, then fillMaxSize, then the insets are chained on.
            // The overlay color is therefore drawn under the whole filled area, including the
            // inset padding.
            Modifier columnModifier = SizeModifiers.fillMaxSize(BackgroundHelper.background(Modifier.Companion.INSTANCE, overlayColor, shape)).then(InsetModifiers.DEFAULT);
            ColumnMeasurePolicy columnMeasurePolicy = RowColumnDefaults.columnMeasurePolicy(Arrangement.TOP, Alignment.Companion.START, $composer, 0);
            // The compound key hash marks this node's position in the composition and is stored on
            // the node further down.
            int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
            CompositionContext localCompositionContext = $composer.getCompositionContext();
            Modifier materializedModifier = ModifierUtils.materialize(columnModifier, $composer);
            ComposeNode.COMPANION.getClass();
            LayoutNode.Factory factory = ComposeNode.Companion.CONSTRUCTOR;
            // A node can only be emitted when an applier exists. Otherwise invalidApplier reports
            // the error and the throw ends the method.
            if ($composer.getApplier() == null) {
                ComposeIllegalState.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            // During insertion the node is created from the factory; during recomposition the
            // existing node is reused instead.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposerSetter.set(ComposeNode.Companion.SET_MEASURE_POLICY, columnMeasurePolicy, $composer);
            ComposerSetter.set(ComposeNode.Companion.SET_COMPOSITION_CONTEXT, localCompositionContext, $composer);
            Integer keyHash = currentCompositeKeyHash;
            ComposerSetter.set(ComposeNode.Companion.SET_KEY_HASH, keyHash, $composer);
            ComposerSetter.init($composer, ComposeNode.Companion.INIT);
            ComposerSetter.set(ComposeNode.Companion.SET_MODIFIER, materializedModifier, $composer);
            // missedCount serves as the current step index that the crossfade keys on.
            // TabBodyContent receives that index and chooses the page from it.
            CallsPagerFragment localF = this.fragment;
            // The current step's page cross-fades above the footer.
            Crossfades.crossfade(localF.getPagerState().getMissedCount(), null, null, null, ComposableLambdas.remember(-1670014889, $composer, new TabBodyContent(localF)), $composer, 24576, 14);
            // Footer is composed after the crossfade, so it sits below the page inside the column.
            // 6 is passed as its flags.
            localF.Footer(6, $composer);
            // Closes the node opened by startReusableNode, so the node's children end here.
            $composer.endNode();
        } else {
            // Nothing changed, so the output from the previous composition is kept.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
