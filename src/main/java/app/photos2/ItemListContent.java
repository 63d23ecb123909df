/*
 * Draws each BadgeModel in the stored list with BadgeView.RenderBadge, in list order, or calls
 * skipToGroupEnd when shouldExecute returns false.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import app.badge.BadgeModel;
import app.badge.BadgeView;

public final class ItemListContent implements kotlin.jvm.functions.Function2 {
    public final List<BadgeModel> $items;

    public ItemListContent(List<BadgeModel> list) {
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composable.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // An empty list draws nothing. Each badge is rendered with flags 0.
            for (BadgeModel badgeModel : this.$items) {
                BadgeView.RenderBadge(badgeModel, composable, 0);
            }
        } else {
            composable.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
