/*
 * Flips whether an options section is expanded and adjusts the photo visibility state to match. It
 * calls $onToggle only on the expand path. While $isAnimating is true, nothing changes.
 */
package app.photos2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.MutableState;

public final class ToggleAnimationAction implements Function0 {
    public final boolean $isAnimating;
    public final Function0 $onToggle;
    public final float $optionsHeight;
    public final MutableState $optionsSectionExpanded$delegate;
    public final float $photoPosition;
    public final MutableState $photoVisiblityState$delegate;
    public final float $viewportHeight;
    public final a2_2 $scrollState;

    public ToggleAnimationAction(boolean z, float f, float f2, float f3, Function0 function0, MutableState mutableState, a2_2 scrollState, MutableState mutableState2) {
        this.$isAnimating = z;
        this.$photoPosition = f;
        this.$viewportHeight = f2;
        this.$optionsHeight = f3;
        this.$onToggle = function0;
        this.$optionsSectionExpanded$delegate = mutableState;
        this.$scrollState = scrollState;
        this.$photoVisiblityState$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (!this.$isAnimating) {
            if (!((Boolean) this.$optionsSectionExpanded$delegate.getValue()).booleanValue()) {
                // Expanding: show the photo only when the options would not fit below it
                if (this.$scrollState.e() + this.$photoPosition > this.$viewportHeight - this.$optionsHeight) {
                    this.$photoVisiblityState$delegate.setValue(Boolean.TRUE);
                }
            } else {
                // Collapsing always sets photo visibility to false.
                this.$photoVisiblityState$delegate.setValue(Boolean.FALSE);
            }
            // Expansion is re-read here, before the flip, so $onToggle runs only when expanding
            // and before the state changes.
            if (!((Boolean) this.$optionsSectionExpanded$delegate.getValue()).booleanValue()) {
                this.$onToggle.invoke();
            }
            MutableState mutableState = this.$optionsSectionExpanded$delegate;
            // Writes the negation of the current value, so each call that passes the $isAnimating
            // check flips the state exactly once.
            mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
