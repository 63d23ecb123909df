/*
 * Turns a position supplier into a magnifier modifier. The supplier is wrapped in a
 * DispatchFunction, a MagnifierPositionUpdater is built to write size changes into the captured
 * state, and the platform factory is chosen by SDK level. The result is a MagnifierModifier
 * combining the three.
 */
package app.text.ui;

import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.chatimages.DispatchFunction;
import foundation.DefaultMagnifierFactory;
import foundation.LegacyMagnifierFactory;
import foundation.MagnifierModifier;
import foundation.MagnifierSupport;
import foundation.PlatformMagnifierFactory;
import runtime.MutableValue;
import uicore.Modifier2;
import units.ScreenDensity;

public final class MagnifierFactory implements Function1 {
    public final ScreenDensity density;
    public final MutableValue sizeState;

    public MagnifierFactory(ScreenDensity density, MutableValue mutableValue) {
        this.density = density;
        this.sizeState = mutableValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 function0 = (Function0) obj;
        DispatchFunction dispatchFunction = new DispatchFunction(1, function0);
        MagnifierPositionUpdater positionUpdater = new MagnifierPositionUpdater(this.density, this.sizeState);
        // Unsupported platforms get an UnsupportedOperationException here rather than a no-op
        // modifier, so callers must check support before invoking.
        if (!MagnifierSupport.isSupported()) {
            throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
        }
        // API level 28 uses the legacy factory, and every other supported level uses the default
        // one.
        PlatformMagnifierFactory platformFactory = Build.VERSION.SDK_INT == 28 ? LegacyMagnifierFactory.INSTANCE : DefaultMagnifierFactory.INSTANCE;
        if (MagnifierSupport.isSupported()) {
            return new MagnifierModifier(dispatchFunction, positionUpdater, platformFactory);
        }
        return Modifier2.ModifierCompanion.Empty;
    }
}
