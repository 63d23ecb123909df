/*
 * Re-issues a ShapedContent.render call on the given Composer with the stored modifier, shape,
 * flag and content. changed gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, while
 * defaults is passed through unchanged, so a stored changed of 0x6 is sent as the result for 0x7.
 */
package app.expand;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.layout.u2_2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.search.ui.i_2;

public final class ShapedContentWrapper implements Function2
{public final Modifier modifier;
    public final u2_2 shape;
    public final boolean flag;
    public final i_2 content;
    public final int changed;
    public final int defaults;

    public ShapedContentWrapper(final Modifier modifier, final u2_2 shape, final boolean flag, final i_2 content, final int changed, final int defaults) {
        this.modifier = modifier;
        this.shape = shape;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        ShapedContent.render(this.modifier, this.shape, this.flag, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
