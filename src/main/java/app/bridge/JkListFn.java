/*
 * Captures a list and four collaborators, and on each invoke passes them, with the argument
 * unboxed to an int, to jk1.a.
 */
package app.bridge;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import yads.bn1;
import yads.fs2;
import yads.jk1;
import yads.vq0;

public final class JkListFn implements Function1 {
    public final ArrayList items;
    public final bn1 previewProvider;
    public final fs2 repository;
    public final vq0 scheduler;
    public final jk1 store;

    public JkListFn(ArrayList arrayList, jk1 jk1, bn1 bn1, vq0 vq0, fs2 fs2) {
        this.store = jk1;
        this.items = arrayList;
        this.previewProvider = bn1;
        this.scheduler = vq0;
        this.repository = fs2;
    }

    public final Object invoke(Object obj) {
        // The jk1 goes first here although the constructor takes it second. A null argument, or
        // one that is not an Integer, throws.
        return jk1.a(this.store, this.items, this.previewProvider, this.scheduler, this.repository, ((Integer) obj).intValue());
    }
}
