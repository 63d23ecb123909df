/*
 * Inside its own composer group, reads the ItemStore from the composition local and builds the
 * returned modifier with CacheManager.apply. That call gets the store, a Colors value and the
 * factory. A ReplayMessageContinuation store gets null colors; any other store gets colors taken
 * from the slot table.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import interaction.Colors;

import kotlin.jvm.functions.Function0;

import modifier.Modifier2;

import androidx.compose.runtime.Composer;

/**
 * Builds a modifier from the current {@link ItemStore}; unless the store is a
 * {@link ReplayMessageContinuation}, a remembered {@link Colors} is passed along.
 */
public final class HeaderComposer implements Function3 {
    public final Function0 factory;

    public HeaderComposer(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier2 modifier2 = (Modifier2) p1;
        Composer composer = (Composer) p2;
        ((Integer) p3).getClass();
        composer.startGroup(-756081143);
        ItemStore itemStore = (ItemStore) composer.consume(RecordingState.itemStoreLocal);
        Colors colors;
        // Each branch opens and closes its own group under a distinct key, so the slot table stays
        // aligned when the store type changes between compositions.
        if (itemStore instanceof ReplayMessageContinuation) {
            composer.startGroup(-1604682242);
            composer.endGroup();
            colors = null;
        } else {
            composer.startGroup(-1604549624);
            Object composerSlot = composer.rememberedValue();
            // An empty slot falls back to VipBanner.rememberColors; any other slot value is reused
            // as the colors.
            colors = (Colors) (composerSlot == Composer.ComposerCompanion.EmptySlot ? VipBanner.rememberColors(composer) : composerSlot);
            composer.endGroup();
        }
        Modifier2 modifier2Composed = CacheManager.apply(Modifier2.ModifierCompanion.INSTANCE, colors, itemStore, true, null, null, factory);
        composer.endGroup();
        return modifier2Composed;
    }
}
