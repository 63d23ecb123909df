/*
 * Sets a View's ambient outline shadow color; the color comes first in the arguments.
 */
package app.render2;

import android.view.View;

public final class ViewAmbientShadowColor {
    public static void setOutlineAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }
}
