/*
 * Defers reading one block: it captures a source and a position and calls readBlock only when
 * invoked, returning the result. The source must be a BlockReader, or invoke fails on the cast.
 */
package app.reader;

import kotlin.jvm.functions.Function0;
import layer.BlockReader;
import layer.BlockSource;

public final class DeferredBlockReader implements Function0 {
    public final BlockSource source;
    public final long position;
    public DeferredBlockReader(BlockSource source, long position) {
        this.source = source;
        this.position = position;
    }
    @Override public final Object invoke() {
        long position = this.position;
        return ((BlockReader) source).readBlock(position);
    }
}
