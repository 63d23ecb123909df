/*
 * Ignores the throwable it receives, including a null one, and sends the stored event to the
 * Colors instance on each invocation.
 */
package app.ui;

import interaction.Colors;
import interaction.InteractionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion callback that hands the stored event to {@link Colors}.
 */
public final class ErrorHandler implements Function1 {
    public final Colors colors;
    public final InteractionEvent callback;

    public ErrorHandler(Colors colors, InteractionEvent callback) {
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable th = (Throwable) t;
        colors.send(callback);
        return Unit.INSTANCE;
    }
}
