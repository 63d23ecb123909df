/*
 * A one-argument mapper that binds a RenderContext, RenderSource and RenderOptions once. For each
 * input it returns MapperFunctions.map over those three plus the value.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.MapperFunctions;
import yads.RenderContext;
import yads.RenderOptions;
import yads.RenderSource;

public final class RenderMapper implements Function1 {
    public final RenderContext context;
    public final RenderSource source;
    /**
     * All three bound fields are final references shared by every invocation, and the mapper holds
     * no other state.
     */
    public final RenderOptions options;

    public RenderMapper(RenderContext context, RenderSource source, RenderOptions options) {
        this.context = context;
        this.source = source;
        this.options = options;
    }

    @Override
    public final Object invoke(Object value) {
        RenderContext context = this.context;
        RenderSource source = this.source;
        RenderOptions options = this.options;
        return MapperFunctions.map(context, source, options, value);
    }
}
