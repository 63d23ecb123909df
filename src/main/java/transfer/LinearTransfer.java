/*
 * Applies TransferFunctions.scaleOffset with the shared standardParams, giving the same result as
 * a ScaleOffsetTransfer built on them. Its a(Bundle) forwards the bundle to hx5.a and returns that
 * result.
 */
package transfer;

import android.os.Bundle;

import events.Event;
import events.EventSource;

import yads.hx5;
import yads.jv_2;
import yads.kv_2;

public final class LinearTransfer implements TransferFunction, EventSource.Listener, jv_2 {
    @Override
    public kv_2 a(Bundle bundle) {
        return hx5.a(bundle);
    }

    @Override
    public double apply(double value) {
        float[] coefficients = TransferFunctions.coefficients;
        return TransferFunctions.scaleOffset(TransferFunctions.standardParams, value);
    }

    @Override
    public void onEvent(Event event) {
    }
}
