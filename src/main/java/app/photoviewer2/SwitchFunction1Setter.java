/*
 * Selects by kind between two handlers: storing a boolean into a mutable state, or creating a
 * disposable for a selection manager inside a disposable effect.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import effects.SelectionDisposable;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import selection.SelectionManager;

public final class SwitchFunction1Setter implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchFunction1Setter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            ((MutableState) this.target).setValue((Boolean) obj);
            return Unit.INSTANCE;
            default:
            // The scope argument is cast only; each call builds a new SelectionDisposable around
            // the stored manager.
            SelectionManager selectionManager = (SelectionManager) this.target;
            DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
            return new SelectionDisposable(selectionManager);
        }
    }
}
