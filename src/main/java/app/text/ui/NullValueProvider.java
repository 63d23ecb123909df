/*
 * Default supplier for a composition local that always returns null, whatever
 * SelectionLocals.localKey holds.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;

import runtime.LocalKey;

public final class NullValueProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LocalKey localKey = SelectionLocals.localKey;
        return null;
    }
}
