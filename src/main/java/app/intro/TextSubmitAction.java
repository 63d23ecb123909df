/*
 * Submits an intro prompt's text: invoke reads the text from the prompt at that moment, not when
 * the action is built, and passes it to onSubmit.
 */
package app.intro;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.IntroPrompt;

public final class TextSubmitAction implements Function0 {
    public final IntroPrompt prompt;
    public final Function1 onSubmit;

    public TextSubmitAction(Function1 onSubmit, IntroPrompt introPrompt) {
        this.onSubmit = onSubmit;
        this.prompt = introPrompt;
    }

    @Override
    public final Object invoke() {
        String text = prompt.getText();
        onSubmit.invoke(text);
        return Unit.INSTANCE;
    }
}
