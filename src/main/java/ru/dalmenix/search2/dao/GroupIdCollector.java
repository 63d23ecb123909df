/*
 * Callback that files each integer it receives under this collector's group key in two maps held
 * by SupportDao: itemsByGroup gathers the ids per key, and groupByItem maps each id back to its
 * key. The key is a Tuple of the group key and null.
 */
package ru.dalmenix.search2.dao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.Tuple;

public final class GroupIdCollector implements Function1 {
    public final SupportDao index;
    public final Integer groupKey;

    public GroupIdCollector(SupportDao index, Integer groupKey) {
        this.index = index;
        this.groupKey = groupKey;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer groupId = (Integer) obj;
        LinkedHashMap groups = this.index.itemsByGroup;
        Integer groupKey = this.groupKey;
        Tuple pair = new Tuple<>(groupKey, null);
        Object value = groups.get(pair);
        // The list is created on first use; a repeated id is appended again.
        if (value == null) {
            value = new ArrayList();
            groups.put(pair, value);
        }
        ((List) value).add(groupId);
        LinkedHashMap groupKeys = this.index.groupByItem;
        Tuple pair2 = new Tuple<>(groupKey, null);
        groupKeys.put(groupId, pair2);
        return Unit.INSTANCE;
    }
}
