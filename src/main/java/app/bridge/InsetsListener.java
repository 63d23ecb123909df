/*
 * Implements i0_2 by passing the view and the k2_2 object to r03.c and returning what it returns.
 */
package app.bridge;

import android.view.View;

import l5.i0_2;
import l5.k2_2;

import yads.r03;

public final class InsetsListener implements i0_2 {

    @Override
    public k2_2 b(View view, k2_2 windowInsets) {
        return r03.c(view, windowInsets);
    }
}
