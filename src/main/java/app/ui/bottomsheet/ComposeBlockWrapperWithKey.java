/*
 * Replays InputMode.render with the stored click handler, key, shape, animation and content when
 * invoked with a composer. The captured flags are forwarded.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

import content.ContentLambda;

import motion.AnimatedValue;

public final class ComposeBlockWrapperWithKey implements BinaryFunction {

    public final Function0 onClick;
    public final long key;
    public final ShapeSpec shape;
    public final AnimatedValue animation;
    public final ContentLambda content;
    public final int changed;

    public ComposeBlockWrapperWithKey(Function0 onClick, long key, ShapeSpec shape, AnimatedValue animation, ContentLambda content, int changed) {
        this.onClick = onClick;
        this.key = key;
        this.shape = shape;
        this.animation = animation;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags adjusts
        // them, so a captured 6 becomes 7.
        InputMode.render(onClick, key, shape, animation, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
