/*
 * Callback that files each id it receives under the list for its section and list kind in the
 * store's idsBySection, creating that list on first use. It also records the reverse mapping from
 * the id to the same section and kind in pairsById. The section id comes from sectionType, so
 * invoke expects a non-null sectionType.
 */
package ru.dalmenix.search2.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import data.ListKind;
import data.PhotoData2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes in-memory maps during operations */
public final class ItemRegistrar implements Function1<Integer, Unit> {

    @NonNull
    public final SupportDao store;
    @NonNull
    public final ListKind listKind;
    @Nullable
    public final PhotoData2 sectionType;

    public ItemRegistrar(@NonNull SupportDao store, @Nullable PhotoData2 sectionType, @NonNull ListKind listKind) {
        this.store = store;
        this.sectionType = sectionType;
        this.listKind = listKind;
    }

    @Override
    public Unit invoke(Integer id) {
        LinkedHashMap<rm.o_2<Integer, ListKind>, List<Integer>> idsBySection = store.idsBySection;
        Integer sectionId = sectionType.sectionId;
        rm.o_2<Integer, ListKind> key = new rm.o_2<>(sectionId, listKind);
        List<Integer> ids = idsBySection.get(key);
        if (ids == null) {
            ids = new ArrayList<>();
            idsBySection.put(key, ids);
        }
        // Ids keep their arrival order; an id passed twice appears twice in the list, while
        // pairsById keeps a single entry for it.
        ids.add(id);
        store.pairsById.put(id, new rm.o_2<>(sectionId, listKind));
        return Unit.INSTANCE;
    }
}
