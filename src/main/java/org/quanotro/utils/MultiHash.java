package org.quanotro.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 *
 * Мульти-хеш. Тип хранения коллекций для ключа - ArrayList для обеспечения строгого порядка объектов внутри коллекции.
 *
 * Т.е. порядок соответствует порядку, в котором происходило добавление.
 *
 * @param <K>
 *            Тип Ключа
 * @param <V>
 *            Тип Значения
 */
public class MultiHash<K, V> {

    /**
     * Each key maps to a list kept in the order of put calls; put only creates a list together
     * with its first value.
     */
    private final Map<K, ArrayList<V>> kvMap;

    public MultiHash() {
        // TreeMap sorts keys by natural order, so keys must be Comparable and non-null, and
        // getValues returns values grouped by ascending key.
        this.kvMap = new TreeMap<K, ArrayList<V>>();
    }

    public MultiHash(final Map<K, ArrayList<V>> map) {

        // The given map is used directly, not copied, and its ordering decides key order.
        this.kvMap = map;
    }

    /**
     *
     * Добавление в хеш
     *
     * @param key
     *            Ключ
     * @param value
     *            Значение
     */
    public void put(final K key, final V value) {
        ArrayList<V> resultValue = this.kvMap.get(key);
        if (resultValue == null) {
            resultValue = new ArrayList<V>();
            this.kvMap.put(key, resultValue);
        }
        resultValue.add(value);

    }

    /**
     *
     * Получение entry set для стандартной итерации по элементам
     *
     * @return Entry set
     */
    public Set<Map.Entry<K, ArrayList<V>>> entrySet() {

        // Entries expose the stored lists themselves, so changes through them affect this hash.
        return this.kvMap.entrySet();
    }

    /**
     *
     * Получение всех значений
     *
     * @return Все значения
     */
    public List<V> getValues() {
        List<V> resultValues = new ArrayList<V>();
        for (Map.Entry<K, ArrayList<V>> e : this.kvMap.entrySet()) {
            resultValues.addAll(e.getValue());
        }
        return resultValues;
    }

    /**
     *
     * Получение значений по ключу
     *
     * @param key
     *            Ключ
     * @return Все значения, соответствующие ключу
     */
    public List<V> get(final K key) {
        final ArrayList<V> result = this.kvMap.get(key);
        if (result != null) {
            // A copy is returned, so callers cannot change the stored list. An unknown key gives a
            // new empty list, never null.
            return new ArrayList<V>(result);
        } else {
            return new ArrayList<V>();
        }
    }

    /**
     *
     * Удаление всех значений данного ключа
     *
     * @param key
     *            Ключ
     */
    public void remove(final K key) {
        this.kvMap.remove(key);
    }

    public void clear() {

        this.kvMap.clear();
    }
}
