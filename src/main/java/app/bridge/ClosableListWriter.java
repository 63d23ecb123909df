/*
 * Holds two lists, a b76 sink and a completion callback, and on close passes all four unchanged to
 * the static b76.a.
 */
package app.bridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.b76;
import yads.tp0;

public final class ClosableListWriter implements tp0 {
    public final List items;
    public final ArrayList buffer;
    public final b76 sink;
    public final Function1 onDone;

    public ClosableListWriter(ArrayList items, ArrayList buffer, b76 sink, Function1 onDone) {
        this.items = items;
        this.buffer = buffer;
        this.sink = sink;
        this.onDone = onDone;
    }

    @Override // yads.tp0
    public final void close() throws IOException {
        // close keeps no state of its own, so a second call runs b76.a again with the same four
        // objects.
        b76.a(this.items, this.buffer, this.sink, this.onDone);
    }
}
