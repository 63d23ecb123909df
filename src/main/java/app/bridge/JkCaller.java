/*
 * Captures a list and six collaborators when it is built, and on each invoke passes all seven,
 * plus the argument, to the static jk1.a.
 */
package app.bridge;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import yads.ao2;
import yads.bn1;
import yads.ek1;
import yads.fs2;
import yads.jk1;
import yads.vq0;

public final class JkCaller implements Function1 {
    public final ArrayList items;
    public final fs2 map;
    public final bn1 options;
    public final jk1 policy;
    public final ao2 repository;
    public final ek1 scheduler;
    public final vq0 store;

    public JkCaller(ArrayList arrayList, ek1 ek1, jk1 jk1, fs2 fs2, ao2 ao2, bn1 bn1, vq0 vq0) {
        this.items = arrayList;
        this.scheduler = ek1;
        this.policy = jk1;
        this.map = fs2;
        this.repository = ao2;
        this.options = bn1;
        this.store = vq0;
    }

    public final Object invoke(Object obj) {
        // jk1.a gets these in the same order the constructor receives them, with the invoke
        // argument last. The list is stored by reference, so later changes made to it are seen
        // here.
        return jk1.a(this.items, this.scheduler, this.policy, this.map, this.repository, this.options, this.store, obj);
    }
}
