package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import graphics.LayerScope;

import motion.AnimatedValue;

import yads.TextProcessor;
import yads.ValueMapper;
import yads.ValueSource;

/**
 * Dispatches on kind. Kind 0 scales a graphics layer from an animated value, kind 1 maps an
 * Integer through a ValueSource, and other kinds run a String through a TextProcessor. The mapped
 * or processed value is returned as is, while the layer branch returns Unit.
 */
public final class SwitchFunction1 implements Function1 {

    public final int kind;
    public final Object target;

    public SwitchFunction1(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (kind) {
            case 0:
                AnimatedValue animation;
                LayerScope layerScope;
                float floatValue;
                float targetSize;
                float currentSize;

                animation = (AnimatedValue) target;
                layerScope = (LayerScope) obj;
                floatValue = ((Number) animation.value()).floatValue();
                // Both sizes come from the same animated value and layer scope, and their ratio
                // becomes the scale.
                targetSize = BlockHelpers.targetSize(layerScope, floatValue);
                currentSize = BlockHelpers.currentSize(layerScope, floatValue);

                // The scale is target size over current size, so 120 over 100 gives 1.2. A zero
                // current size gives 1 instead of dividing by zero.
                layerScope.setScale(currentSize == 0.0f ? 1.0f : targetSize / currentSize);
                // The origin is set together with the scale, so scaling happens about
                // BlockHelpers.transformOrigin.
                layerScope.setTransformOrigin(BlockHelpers.transformOrigin);
                result = Unit.INSTANCE;
                break;

            case 1:
                result = ValueMapper.map((ValueSource) target, ((Integer) obj));
                break;

            default:
                result = TextProcessor.process((TextProcessor) target, (String) obj);
                break;
        }

        return result;
    }
}
