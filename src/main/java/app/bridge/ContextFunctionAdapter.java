/*
 * A Kotlin Function0 that defers one call: nothing runs at construction, and every invoke repeats
 * the ha4.b call with the same three final fields.
 */
package app.bridge;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import yads.bf5;
import yads.do6;
import yads.ha4;
import yads.t70;

/** Captures a Context plus two collaborators and passes them to {@code ha4.b}. */
public final class ContextFunctionAdapter implements Function0 {

    public final Context appContext;
    public final bf5 settings;
    public final t70 store;

    /**
     * settings arrives as a do6 but is stored in the bf5 field, which compiles only because do6 is
     * assignable to bf5.
     */
    public ContextFunctionAdapter(Context appContext, do6 settings, t70 store) {
        this.appContext = appContext;
        this.settings = settings;
        this.store = store;
    }

    @Override
    public Object invoke() {
        return ha4.b(appContext, settings, store);
    }
}
