/*
 * A one-argument mapper that binds a MetricsContext, MetricsSource, RenderOptions and
 * DisplayMetrics once. For each input value it returns MetricsMapper.map over those four values
 * plus the input.
 */
package app.bridge;

import android.util.DisplayMetrics;

import kotlin.jvm.functions.Function1;

import yads.MetricsContext;
import yads.MetricsMapper;
import yads.MetricsSource;
import yads.RenderOptions;

public final class DisplayMetricsMapper implements Function1 {
    public final MetricsContext context;
    public final MetricsSource source;
    public final RenderOptions options;
    /**
     * Only the reference is stored, not a copy, so later changes to this DisplayMetrics object's
     * fields are visible to every later map call.
     */
    public final DisplayMetrics metrics;

    public DisplayMetricsMapper(MetricsContext context, MetricsSource source, RenderOptions options, DisplayMetrics metrics) {
        this.context = context;
        this.source = source;
        this.options = options;
        this.metrics = metrics;
    }

    @Override
    public final Object invoke(Object value) {
        MetricsContext context = this.context;
        MetricsSource source = this.source;
        RenderOptions options = this.options;
        DisplayMetrics metrics = this.metrics;
        // The input value goes last, after the four bound arguments.
        return MetricsMapper.map(context, source, options, metrics, value);
    }
}
