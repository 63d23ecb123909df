/*
 * Within a composer group, creates a MutableState holding StartAlignment and stores it in the slot
 * table. Later recompositions return the stored instance instead of a new one.
 */
package app.ui;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;

import interaction.Colors;

import modifier.Modifier2;

import androidx.compose.runtime.Composer;

/**
 * Remembers a {@link MutableState} keyed on {@link StartAlignment} so the
 * reference stays stable across recompositions.
 */
public final class RememberedStateFactory implements Function3 {
    public final ItemStore itemStore;
    public final Colors colors;

    public RememberedStateFactory(ItemStore itemStore, Colors colors) {
        this.itemStore = itemStore;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier2 modifier2 = (Modifier2) p1;
        Composer composer = (Composer) p2;
        ((Integer) p3).getClass();
        composer.startGroup(-353972293);
        // Throws a NullPointerException here if the captured store is null.
        itemStore.getClass();
        composer.startGroup(1257603829);
        composer.endGroup();
        StartAlignment startAlignment = StartAlignment.INSTANCE;
        // changed compares StartAlignment with the value recorded at this position, so the state
        // is rebuilt only if that value differs. On the first composition the slot is empty and
        // the state is created.
        boolean changed = composer.changed(startAlignment);
        Object composerSlot = composer.rememberedValue();
        if (changed || composerSlot == Composer.ComposerCompanion.EmptySlot) {
            composerSlot = new MutableState(startAlignment);
            // Storing the new state lets the next recomposition find it instead of the empty slot.
            composer.updateRememberedValue(composerSlot);
        }
        MutableState mutableState = (MutableState) composerSlot;
        composer.endGroup();
        return mutableState;
    }
}
