/*
 * Wraps one call to TabItem.drawTab in a two-argument function that takes a Composer and an
 * Integer, replaying the title, selection state, styles, badge and click action captured at
 * construction.
 */
package app.tabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import text.TextStyleSpec;

/**
 * Lambda for content invoker.
 */
public final class ItemContentInvoker implements Function2 {
    public final String title;
    public final boolean selected;
    public final TextStyleSpec iconStart;
    public final TextStyleSpec iconEnd;
    public final Integer badge;
    public final TextStyleSpec iconExtra;
    public final Function0 onClick;

    /**
     * Constructor of the lambda.
     */
    public ItemContentInvoker(String title,
                              boolean selected,
                              TextStyleSpec iconStart,
                              TextStyleSpec iconEnd,
                              Integer badge,
                              TextStyleSpec iconExtra,
                              Function0 onClick,
                              int flags) {
        // The trailing flags argument is not stored, so it never reaches drawTab.
        this.title = title;
        this.selected = selected;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.badge = badge;
        this.iconExtra = iconExtra;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // The Integer argument is discarded, and drawTab always receives updateChangedFlags(1) as
        // its changed value.
        TabItem.drawTab(
                title, selected, iconStart, iconEnd, badge, iconExtra, onClick,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
