/*
 * Turns an int key into a list of pairs, one per entry of the cached line: each pairs a running
 * item index with an e4.b_2 built from spanCalc.a at that entry's offset and span.
 */
package app.lazygrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SpanListBuilder implements Function1 {
    public final p0_2 cache;
    public final a0_2 spanCalc;

    public SpanListBuilder(p0_2 cache, a0_2 spanCalc) {
        this.cache = cache;
        this.spanCalc = spanCalc;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        p0_2.c_2 line = this.cache.b(((Integer) obj).intValue());
        int index = line.a;
        List<c_2> list = line.b;
        ArrayList arrayList = new ArrayList(list.size());
        int size = ((Collection) list).size();
        int offset = 0;
        // Indices count up from line.a and offsets add each span; example: line.a 5 with spans 1
        // and 2 gives (5, a(0, 1)) then (6, a(1, 2)).
        for (int i = 0; i < size; i++) {
            // The span is read from the entry's a and narrowed to int by the cast.
            int span = (int) list.get(i).a;
            arrayList.add(new rm.o_2(Integer.valueOf(index), new e4.b_2(this.spanCalc.a(offset, span))));
            index++;
            offset += span;
        }
        return arrayList;
    }
}
