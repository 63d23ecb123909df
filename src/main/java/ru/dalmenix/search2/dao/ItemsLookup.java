/*
 * Callback that turns the id list stored for key in store.idsByKey into the matching items from
 * store.itemsById, keeping the order of the ids.
 */
package ru.dalmenix.search2.dao;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import data.Item;
import kotlin.jvm.functions.Function0;

/** Collects items from id map */
public final class ItemsLookup implements Function0<List<? extends Item>> {

    public final SupportDao store;
    @NonNull
    public final Integer key;

    public ItemsLookup(SupportDao store, @NonNull Integer key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public List<? extends Item> invoke() {
        // The lookup pairs key with null as the second part of the map key.
        List<Integer> ids = (List<Integer>) store.idsByKey.get(new rm.o_2<>(key, null));
        if (ids != null) {
            List<Integer> arg = ids;
            int collectionSize = 10;
            Iterable v = (Iterable) arg;
            ArrayList itemsIt = new ArrayList(sm.n_2.n(v, collectionSize));
            Iterator itemsIt2 = v.iterator();
            while (itemsIt2.hasNext()) {
                // Each id is unboxed and looked up in itemsById. The result is appended as is, at
                // the same position as its id.
                Object item = (Object) ((Number) itemsIt2.next()).intValue();
                itemsIt.add((Item) store.itemsById.get((int) item));
            }
            return (List<? extends Item>) itemsIt;
        } else {
            return (List<? extends Item>) sm.v_2.b;
        }
    }
}
