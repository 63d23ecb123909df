/*
 * Sets a View's spot outline shadow color; the color comes first in the arguments.
 */
package app.render2;

import android.view.View;

public final class ViewSpotShadowColor {
    public static void setOutlineSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
