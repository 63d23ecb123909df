/*
 * Handles a page selection. It unboxes the integer index, hides the keyboard and clears focus,
 * then hands a ScrollToPageEffect for that page, built on the stored metrics, to g_2.b together
 * with the stored scope, returning Unit.
 */
package app.profile.day2;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l2.r_2;

import o0.y0_2;

import kotlinx.coroutines.CoroutineScope;
import zp.g_2;

public final class LaunchOnIndexAction implements Function1 {
    public LaunchOnIndexAction(final f0_2 scope, final SoftwareKeyboardController host,
                               final r_2 lifecycleRef, final y0_2 metrics) {
        this.scope = scope;
        this.host = host;
        this.lifecycleRef = lifecycleRef;
        this.metrics = metrics;
    }

    @Override
    public Object invoke(Object index) {
        // The argument must be a non-null Integer; a null fails on unboxing with
        // NullPointerException, and any other type throws ClassCastException.
        int page = (Integer) index;
        VelsaVikScreenKt.hideKeyboardAndClearFocus(host, lifecycleRef);
        // mask 3: default context and start mode
        g_2.b(scope, null, null,
                new VelsaVikScreenKt.ScrollToPageEffect(metrics, page, null), 3);
        return Unit.INSTANCE;
    }
    public final f0_2 scope;
    public final SoftwareKeyboardController host;
    public final r_2 lifecycleRef;
    public final y0_2 metrics;
}
