/*
 * Kotlin no-argument function whose kind picks one of three actions. Kinds 0 and 1 return the
 * results of static tq3 calls on the owner. Any other kind treats the owner as an
 * InputMessageFragment: it hides the soft keyboard and then fades out the input layout.
 */
package app.bridge;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import account.KeyboardHelper;

import app.inputmessage.FadeOutAnimation;
import app.inputmessage.InputMessageFragment;

import yads.tq3;

public final class IndexedAnimationThunk implements Function0 {
    /**
     * Selects the branch in invoke; values other than 0 and 1 fall through to the fade-out branch.
     */
    public final int kind;
    public final Object owner;

    public IndexedAnimationThunk(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tq3.W3((tq3) this.owner);
            case 1:
                return tq3.H0((tq3) this.owner);
            default:
                InputMessageFragment inputMessageFragment = (InputMessageFragment) this.owner;
                KeyboardHelper keyboardHelper = inputMessageFragment.inputTextWatcher;
                // The text watcher field may be null; keyboard hiding is then skipped, but the
                // fade still runs.
                if (keyboardHelper != null) {
                    keyboardHelper.hideSoftKeyboard();
                }
                // The view and constraintLayout locals read the same inputLayout binding: the
                // animation is built from one and started on the other.
                View view = inputMessageFragment.getBinding().inputLayout;
                ConstraintLayout constraintLayout = inputMessageFragment.getBinding().inputLayout;
                // The layout's current alpha is read and passed to FadeOutAnimation together with
                // the layout.
                float alpha = constraintLayout.getAlpha();
                Animation fadeOutAnimation = new FadeOutAnimation(constraintLayout, alpha);
                fadeOutAnimation.setDuration(300L);
                view.startAnimation(fadeOutAnimation);
                // This branch only has side effects, so it returns Unit to satisfy Function0.
                return Unit.INSTANCE;
        }
    }
}
