/*
 * Maps each key to a list of values, keeping duplicates and per-key insertion order; by default
 * keys sit in a TreeMap, so they stay sorted and must be mutually comparable.
 */
package ru.dalmenix.search2.utils.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MultiHash<K, V> {
    private final Map<K, ArrayList<V>> kvMap;

    public MultiHash() {
        this.kvMap = new TreeMap<>();
    }

    /**
     * Uses the given map directly, so its ordering applies and outside changes to it show through
     * here.
     */
    public MultiHash(Map<K, ArrayList<V>> kvMap) {
        this.kvMap = kvMap;
    }

    public void clear() {
        this.kvMap.clear();
    }

    /**
     * Exposes the live internal lists, unlike get, which hands out a copy.
     */
    public Set<Map.Entry<K, ArrayList<V>>> entrySet() {
        return this.kvMap.entrySet();
    }

    public List<V> get(K k) {
        ArrayList<V> res = this.kvMap.get(k);
        return res != null ? new ArrayList<>(res) : new ArrayList<>();
    }

    /**
     * Concatenates all value lists in the map's key order.
     */
    public List<V> getValues(){
        ArrayList<V> res = new ArrayList<>();
        for (Map.Entry<K, ArrayList<V>> v : this.kvMap.entrySet()) {
            res.addAll(v.getValue());
        }
        return res;
    }

    public void put(K k, V v) {
        ArrayList<V> list = this.kvMap.get(k);
        if (list == null) {
            list = new ArrayList<>();
            this.kvMap.put(k, list);
        }
        list.add(v);
    }

    public void remove(K k) {
        this.kvMap.remove(k);
    }
}
