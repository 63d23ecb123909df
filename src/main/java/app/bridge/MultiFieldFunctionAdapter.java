/*
 * Holds five final references fixed at construction and, on each invoke, calls the static g82.a
 * with sequenceStep, scopeHolder, responseHolder, requestContext, flow and then the argument.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.b82;
import yads.fs2;
import yads.g82;
import yads.tt_2;
import yads.zo1;

/** Forwards the captured fields plus a single argument into one multi-argument call. */
public final class MultiFieldFunctionAdapter implements Function1 {

    public final g82 sequenceStep;
    public final zo1 scopeHolder;
    public final tt_2 responseHolder;
    public final b82 requestContext;
    public final fs2 flow;

    /**
     * The constructor takes its parameters in a different order from the one g82.a receives, so
     * callers must follow this signature rather than the field order.
     */
    public MultiFieldFunctionAdapter(b82 requestContext, fs2 flow, g82 sequenceStep, tt_2 responseHolder, zo1 scopeHolder) {
        this.sequenceStep = sequenceStep;
        this.scopeHolder = scopeHolder;
        this.responseHolder = responseHolder;
        this.requestContext = requestContext;
        this.flow = flow;
    }

    @Override
    public Object invoke(Object arg) {
        return g82.a(sequenceStep, scopeHolder, responseHolder, requestContext, flow, arg);
    }
}
