/*
 * Content callback that draws RestorePasswordCodeSceneKt.Title with the stored text and timeout,
 * returning Unit. changedArg is not read, and the flags always come from g3_2.a(1).
 */
package app.restorepassword2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;

public final class RestoreTextContent implements en.n_2 {
    public final String text;
    public final long timeout;

    /**
     * changed is not kept.
     */
    public RestoreTextContent(String text, long timeout, int changed) {
        this.text = text;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int updatedChanged = g3_2.a(1);
        RestorePasswordCodeSceneKt.Title(text, this.timeout, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
