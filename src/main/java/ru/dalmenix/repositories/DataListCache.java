/*
 * Caches lists of values grouped by a key that the adapter extracts from each value. An update
 * merges new values into the stored group, dropping stored values the adapter calls equal to any
 * new one, and re-sorts the group with the adapter's comparator. Reads return one group, or all
 * groups joined.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Универсальная штука для работы с записями
 * Работает как списохранилище с возможностью обновлять списки с помощью нового списка
 */
class DataListCache<Key, Value> {

    private final HashMap<Key, ArrayList<Value>> valueHash = new HashMap<>();
    private final ValueAdapter<Key, Value> valueAdapter;

    public DataListCache(ValueAdapter<Key, Value> valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    /**
     * Groups the values by adapter key, then merges each group separately; keys absent from
     * valueList keep their lists untouched.
     */
    public void update(Collection<Value> valueList) {
        HashMap<Key, ArrayList<Value>> groupValueHash = new HashMap<>();
        for (Value value : valueList) {
            ArrayList<Value> groupValueList = groupValueHash.get(valueAdapter.getKey(value));
            if (groupValueList == null) {
                groupValueList = new ArrayList<>();
                groupValueHash.put(valueAdapter.getKey(value), groupValueList);
            }
            groupValueList.add(value);
        }
        for (Map.Entry<Key, ArrayList<Value>> keyArrayListEntry : groupValueHash.entrySet()) {
            update(keyArrayListEntry.getKey(), keyArrayListEntry.getValue());
        }
    }

    /**
     * Заменяет в списке ключа равные значения на значения из valueList, добавляет новые и сортирует список
     */
    public void update(Key key, Collection<Value> valueList) {
        // Example: stored [a1, b1] and new [b2, c2] with b1 equal to b2 give [a1, b2, c2] before
        // sorting; two equal values inside valueList both stay. An empty valueList still leaves an
        // entry for key.
        ArrayList<Value> valueList1 = getValueList(key);
        for (Iterator<Value> iterator = valueList1.iterator(); iterator.hasNext(); ) {
            Value value = iterator.next();
            for (Value savedValue : valueList) {
                if (valueAdapter.areEquals(savedValue, value)) {
                    iterator.remove();
                    break;
                }
            }
        }
        valueList1.addAll(valueList);
        Collections.sort(valueList1, valueAdapter);
    }

    public Collection<Value> get(Key key) {
        ArrayList<Value> values = valueHash.get(key);
        // Returns the stored list itself, so changing it changes the cache; a missing key gives a
        // fresh empty list that is not stored.
        return values == null ? new ArrayList<>() : values;
    }

    public void delete(Key key) {
        valueHash.remove(key);
    }

    /**
     * Возвращает пустой список если не находит нужного
     */
    private ArrayList<Value> getValueList(Key key) {
        ArrayList<Value> valueList = valueHash.get(key);
        if (valueList == null) {
            valueList = new ArrayList<>();
            valueHash.put(key, valueList);
        }
        return valueList;
    }

    /**
     * Groups follow HashMap order, so the result is sorted only within each group.
     */
    public List<Value> getAllList() {
        ArrayList<Value> list = new ArrayList<>();
        for (ArrayList<Value> values : valueHash.values()) {
            list.addAll(values);
        }
        return list;
    }

    /**
     * compare orders values inside a group, areEquals decides which stored value a new one
     * replaces, and getKey picks the group.
     */
    public interface ValueAdapter<Key, Value> extends Comparator<Value> {

        boolean areEquals(Value value1, Value value2);

        Key getKey(Value value);
    }
}
