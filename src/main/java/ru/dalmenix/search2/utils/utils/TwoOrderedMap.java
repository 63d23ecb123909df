/*
 * Keeps an ordinary key-to-value HashMap and, beside it, a reverse index from each value to the
 * set of keys now mapped to it, so getKeySet can tell which keys hold a given value. put, putAll,
 * remove and clear update both maps together. entrySet, keySet and values return views of the
 * forward map only, so changes must go through put and remove to keep the reverse index matching.
 */
package ru.dalmenix.search2.utils.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TwoOrderedMap<Key, Value> implements Map<Key, Value> {
    private final HashMap<Key, Value> normalMap;
    /**
     * A value's key set is dropped as soon as it becomes empty, so every stored set holds at least
     * one key; lookups use the value's equals and hashCode.
     */
    private final HashMap<Value, Set<Key>> reversedMap;

    public TwoOrderedMap() {
        normalMap = new HashMap<>();
        reversedMap = new HashMap<>();
    }

    @Override
    public void clear() {
        normalMap.clear();
        reversedMap.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return normalMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return normalMap.containsValue(value);
    }

    @NonNull
    @Override
    public Set<Entry<Key, Value>> entrySet() {
        return normalMap.entrySet();
    }

    @Override
    public Value get(Object key) {
        return normalMap.get(key);
    }

    public Set<Key> getKeySet(Object value) {
        // Returns the live internal set, or null when no key maps to the value.
        return reversedMap.get(value);
    }

    @Nullable
    public Value getValue(Object key) {
        return normalMap.get(key);
    }

    @Override
    public boolean isEmpty() {
        return normalMap.isEmpty();
    }

    @NonNull
    @Override
    public Set<Key> keySet() {
        return normalMap.keySet();
    }

    @Nullable
    @Override
    public Value put(Key key, Value value) {
        // Checked separately because put returns null both for a missing key and for a key that
        // was mapped to null.
        boolean hadKey = normalMap.containsKey(key);
        Value oldValue = normalMap.put(key, value);
        if (hadKey) {
            // Takes the key out of its old value's set first: put(k, v1) then put(k, v2) leaves v2
            // mapped to {k} and no entry for v1.
            removeReversed(key, oldValue);
        }
        Set<Key> keys = reversedMap.get(value);
        if (keys == null) {
            keys = new HashSet<>();
            reversedMap.put(value, keys);
        }
        keys.add(key);

        return oldValue;
    }

    @Override
    public void putAll(@NonNull Map<? extends Key, ? extends Value> map) {
        for (Entry<? extends Key, ? extends Value> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Nullable
    @Override
    public Value remove(Object key) {
        // For a key that is not present this returns null, and the reverse index is unchanged
        // because the key is in no set.
        Value value = normalMap.remove(key);
        removeReversed(key, value);

        return value;
    }

    private void removeReversed(Object key, Value value) {
        // Removes the key from the value's set and drops the set once it is empty.
        Set<Key> keys = reversedMap.get(value);
        if (keys != null) {
            keys.remove(key);
            if (keys.isEmpty()) {
                reversedMap.remove(value);
            }
        }
    }

    @Override
    public int size() {
        return normalMap.size();
    }

    @NonNull
    @Override
    public Collection<Value> values() {
        return normalMap.values();
    }
}
