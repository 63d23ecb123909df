package org.quanotro.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * <p/>
 * <p/>
 * Хеш-таблица, которая предоставляет функцию получения ключа по значению
 * <p/>
 * <p/>
 * <br>
 * ВАЖНО - в эту хеш-таблицу нельзя добавлять одинаковые значения с разными
 * ключами. Хеш-таблица не приспособлена для хранения синонимов - дело в том,
 * что значения используются как ключ в хеш-таблице, они должны быть
 * уникальными.
 *
 * @param <Key>   Ключ
 * @param <Value> Значение
 */
public class TwoOrderedMap<Key, Value> implements Map<Key, Value> {

    /**
     * Стандартная хеш-таблица
     */
    private final HashMap<Key, Value> normalMap = new HashMap<Key, Value>();

    /**
     * Обратнная хеш-таблица - значения используются как ключи, ключи -
     * как значения соответственно.
     */
    private final HashMap<Value, Set<Key>> reversedMap = new HashMap<Value, Set<Key>>();


    @Override
    public int size() {

        // Counts keys, not distinct values.
        return this.normalMap.size();
    }

    @Override
    public boolean isEmpty() {

        return this.normalMap.isEmpty();
    }

    @Override
    public boolean containsKey(final Object key) {

        return this.normalMap.containsKey(key);
    }

    @Override
    public boolean containsValue(final Object value) {

        // Scans normalMap rather than looking the value up in reversedMap.
        return this.normalMap.containsValue(value);
    }

    @Override
    public Value get(final Object key) {

        return this.normalMap.get(key);
    }

    /**
     * Получить ключ (или все ключи) по значению.
     */
    public Set<Key> getKeySet(final Object value) {

        // Returns null, not an empty set, when no key maps to the value. The returned set is the
        // internal one, so changing it changes this map.
        return this.reversedMap.get(value);
    }

    public Value getValue(final Object key) {

        return this.normalMap.get(key);
    }

    @Override
    public Value put(final Key key, final Value value) {

        final Value oldValue = this.normalMap.put(key, value);
        final Set<Key> oldSet = this.reversedMap.get(oldValue);
        if (oldSet != null) {
            oldSet.remove(key);
            if (oldSet.isEmpty()) {
                this.reversedMap.remove(oldValue);
            }
        }
        Set<Key> set = this.reversedMap.get(value);
        if (set == null) {
            set = new HashSet<Key>();
            // Each value gets its own key set, created the first time the value is stored.
            this.reversedMap.put(value, set);
        }
        set.add(key);
        return oldValue;
    }

    @Override
    public Value remove(final Object key) {

        final Value remove = this.normalMap.remove(key);
        final Set<Key> set = this.reversedMap.get(remove);
        if (set != null) {
            set.remove(key);
            if (set.isEmpty()) {
                this.reversedMap.remove(remove);
            }
        }
        return remove;
    }

    @Override
    public void putAll(final Map<? extends Key, ? extends Value> m) {

        for (final Map.Entry<? extends Key, ? extends Value> e : m.entrySet()) {
            // Goes through put so that every entry also updates the reverse map.
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public void clear() {

        this.normalMap.clear();
        // Both maps are cleared together so they stay in step.
        this.reversedMap.clear();
    }

    @Override
    public Set<Key> keySet() {

        return this.normalMap.keySet();
    }

    @Override
    public Collection<Value> values() {

        return this.normalMap.values();
    }

    @Override
    public Set<java.util.Map.Entry<Key, Value>> entrySet() {

        return this.normalMap.entrySet();
    }

}
