/*
 * Keeps an IntroPrompt, a duration in milliseconds and two callbacks, and on each invoke composes
 * PromptItemKt.PromptItem with them and the given Composer. The prompt, duration, onShow and
 * onHide are passed in that order.
 */
package app.intro;

import en.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.IntroPrompt;

public final class IntroPromptLambda implements Function2 {
    public final IntroPrompt prompt;
    public final Function1 onShow;
    public final Function1 onHide;
    public final long durationMs;

    public IntroPromptLambda(IntroPrompt introPrompt, long durationMs, Function1 onShow, Function1 onHide, int changedFlags) {
        prompt = introPrompt;
        this.durationMs = durationMs;
        this.onShow = onShow;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The flags always come from updateChangedFlags(1), whatever changedObject holds, so every
        // call passes the same value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        PromptItemKt.PromptItem(
                prompt,
                durationMs,
                onShow,
                onHide,
                composer,
                flags);
        return Unit.INSTANCE;
    }
}
