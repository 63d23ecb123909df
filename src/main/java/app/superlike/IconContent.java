/*
 * Composable content that opens a replace group keyed -780632171, builds a vertical space value
 * with b4_2.a(0, 14), closes the group and returns that value instead of Unit.
 */
package app.superlike;

import androidx.compose.runtime.Composer;

import app.layout.b4_2;
import app.layout.q0_2;

import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Start and end must stay paired around the build so that the group is closed before the
        // method returns.
        composerStartRestartGroup.startReplaceGroup(-780632171);
        q0_2 spaceVerticalComposable = b4_2.a(0, 14);
        composerStartRestartGroup.endReplaceGroup();
        return spaceVerticalComposable;
    }
}
