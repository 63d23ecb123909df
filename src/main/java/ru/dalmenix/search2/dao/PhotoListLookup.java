/*
 * On invoke, looks up the index list stored in holder.listIndexes under a rm.o_2 of key and type,
 * and returns the holder.items entries at those indexes in list order; a pair with no entry yields
 * sm.v_2.b.
 */
package ru.dalmenix.search2.dao;

import java.util.ArrayList;
import java.util.List;

import model.ListKind;
import model.PhotoData2;
import kotlin.jvm.functions.Function0;

public final class PhotoListLookup implements Function0<List<PhotoData2>> {
    public final ItemStore holder;
    public final Integer key;
    public final ListKind type;

    public PhotoListLookup(ItemStore holder, Integer key, ListKind type) {
        this.holder = holder;
        this.key = key;
        this.type = type;
    }

    @Override
    public List<PhotoData2> invoke() {
        List<? extends Number> indexes = holder.listIndexes.get(new rm.o_2<>(key, type));
        if (indexes != null) {
            List<PhotoData2> result = new ArrayList<>(sm.n_2.n(indexes, 10));
            for (Number indexInt : indexes) {
                int index = indexInt.intValue();
                PhotoData2 item = holder.items.get(index);
                // Items are added even when null, unlike FeedPhotoLookup, which drops them.
                result.add(item);
            }
            return result;
        } else {
            return (List<PhotoData2>) (List<?>) sm.v_2.b;
        }
    }
}
