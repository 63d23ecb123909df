/*
 * Holds five collaborators and passes them, together with each invoke argument, to the static
 * g82.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.b82;
import yads.fs2;
import yads.g82;
import yads.zo1;

public final class ServiceCaller implements Function1 {
    public final yads.tt_2 policy;
    public final b82 repository;
    public final fs2 scheduler;
    public final zo1 sink;
    public final g82 store;

    public ServiceCaller(b82 sequenceStep, fs2 fs2, g82 requestContext, yads.tt_2 responseHolder, zo1 scopeHolder) {
        this.repository = sequenceStep;
        this.scheduler = fs2;
        this.store = requestContext;
        this.sink = scopeHolder;
        this.policy = responseHolder;
    }

    public final Object invoke(Object obj) {
        // g82.a gets the sink before the policy, the reverse of the constructor, which takes the
        // tt_2 before the zo1.
        return g82.a(this.repository, this.scheduler, this.store, this.sink, this.policy, obj);
    }
}
