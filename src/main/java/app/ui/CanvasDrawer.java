/*
 * Passes a content scope straight to drawContent and adds nothing, so the content is drawn
 * unchanged.
 */
package app.ui;

import drawscope.ContentScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the content without changes.
 */
public final class CanvasDrawer implements Function1 {

    @Override
    public final Object invoke(Object t) {
        ContentScope scope = (ContentScope) t;
        scope.drawContent();
        return Unit.INSTANCE;
    }
}
