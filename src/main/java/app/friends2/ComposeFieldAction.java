/*
 * Replays a FriendRequestTabsKt.renderTab call for one tab on the Composer it is invoked with,
 * passing the tab's title, visibility, modifier, weight and click callback. The stored changed and
 * defaultsFlags go with exactly this argument list. If renderTab's parameters are reordered, both
 * the fields and this call must change together.
 */
package app.friends2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposeFieldAction implements Function2
{public final String title;
    public final boolean isVisible;
    public final Modifier modifier;
    public final float weight;
    public final Function0 onClick;
    public final int changed;
    public final int defaultsFlags;

    public ComposeFieldAction(final String title, final boolean isVisible, final Modifier modifier, final float weight, final Function0 onClick, final int changed, final int defaultsFlags) {
        this.title = title;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.weight = weight;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Bit 0 of changed is forced on before updateChangedFlags, so changed 0x6 becomes 0x7. defaultsFlags
        // is passed through unchanged.
        FriendRequestTabsKt.renderTab(this.title, this.isVisible, this.modifier, this.weight, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaultsFlags);
        return Unit.INSTANCE;
    }
}
