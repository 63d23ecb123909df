/*
 * An l5.i0_2 listener that returns r03.b's result for the given view and k2_2 insets.
 */
package app.bridge;

import android.view.View;

import l5.k2_2;

import yads.r03;

public final class InsetsListenerDn implements l5.i0_2 {

    @Override
    public k2_2 b(View view, k2_2 insets) {
        return r03.b(view, insets);
    }

}
