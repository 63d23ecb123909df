/*
 * Zero-argument function that depends on type. Type 0 reports how the sheet was closed by
 * comparing the current uptime with a recorded time. Any other type returns tq3.i7 applied to the
 * target.
 */
package app.superlike;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.c2_2;

import yads.tq3;

public final class TapClassifier implements Function0 {
    public final int type;
    public final Object target;

    public TapClassifier(int type, Object obj) {
        this.type = type;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Example: if j() gives 10000 and uptime is now 10400, the 400 ms gap is below
                // 1000 and yields Handle. At 11500 it yields TapOutside, and a gap of exactly 1000
                // also yields TapOutside.
                c2_2 recordingState = (c2_2) this.target;
                // A close within a second of the last recorded time counts as a handle drag
                return SystemClock.uptimeMillis() - recordingState.j() < 1000L ? SuperlikeSheetCloseMethod.Handle : SuperlikeSheetCloseMethod.TapOutside;
            default:
                return tq3.i7((tq3) this.target);
        }
    }
}
