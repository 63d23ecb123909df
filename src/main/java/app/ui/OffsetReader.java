package app.ui;

import kotlin.jvm.functions.Function2;

import saving.SaveScope;

/**
 * Saves a ScrollState as its current scroll position.
 */
public final class OffsetReader implements Function2 {

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveScope saveScope = (SaveScope) p1;
        // Only the position is saved, as an Integer; nothing else of the state is kept.
        return Integer.valueOf(((ScrollState) p2).position.getIntValue());
    }
}
