/*
 * No-op Function0: each call does nothing and returns Unit.
 */
package app.ui.photoviewer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyFunction0 implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
