// Stands for Toro's ToroUtil (im.ene.toro, not served): the visible share of a player's view.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {
    private ToroUtil() {
    }

    /** The part of the player's view that its parent shows, from 0 to 1; 0 when the view is not laid out in it. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (view == null || parent == null) return 0f;
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        int drawArea = drawRect.width() * drawRect.height();
        Rect playerRect = new Rect();
        boolean visible = view.getGlobalVisibleRect(playerRect);
        if (!visible || drawArea <= 0) return 0f;
        return (float) (playerRect.width() * playerRect.height()) / drawArea;
    }
}
