/*
 * Converts between numeric country ids and Country constants through a static two-way map filled
 * once when the class loads. fromId returns Unknown for any id that was not registered. toId looks
 * the constant up in reverse and returns 0 for Unknown.
 */
package ru.dalmenix.search2.data.enums;

import ru.dalmenix.search2.utils.utils.TwoOrderedMap;

public enum Country {
    Unknown, Abkhazia, Armenia, Azerbaijan, Belarus, Bulgaria, CzechRepublic, Estonia, France, Georgia,
    Germany, Israel, Italy, Kazakhstan, Kyrgyzstan, Latvia, Lithuania, Moldova, Poland, Romania,
    Russia, Tajikistan, Turkmenistan, Ukraine, UnitedKingdom, UnitedStates, Uzbekistan;

    /**
     * Filled only by the static block below; Unknown has no entry, and every other constant has
     * exactly one distinct id.
     */
    private static final TwoOrderedMap<Integer, Country> ids = new TwoOrderedMap<>();

    static {
        ids.put(81, Azerbaijan);
        ids.put(245, Armenia);
        ids.put(248, Belarus);
        ids.put(428, Bulgaria);
        ids.put(616, UnitedKingdom);
        ids.put(1012, Germany);
        ids.put(1280, Georgia);
        ids.put(1393, Israel);
        ids.put(1786, Italy);
        ids.put(1894, Kazakhstan);
        ids.put(2303, Kyrgyzstan);
        ids.put(2448, Latvia);
        ids.put(2514, Lithuania);
        ids.put(2788, Moldova);
        ids.put(2897, Poland);
        ids.put(277555, Romania);
        ids.put(3159, Russia);
        ids.put(5681, UnitedStates);
        ids.put(9575, Tajikistan);
        ids.put(9638, Turkmenistan);
        ids.put(9787, Uzbekistan);
        ids.put(9908, Ukraine);
        ids.put(10668, France);
        ids.put(10874, CzechRepublic);
        ids.put(10875, Abkhazia);
        ids.put(10968, Estonia);
    }

    /**
     * Example: fromId(3159) gives Russia, while fromId(0) or any unlisted id gives Unknown.
     */
    public static Country fromId(int id) {
        if (!ids.containsKey(id)) return Unknown;
        return ids.get(id);
    }

    /**
     * Takes the first key the map reports for the constant. Since each constant other than Unknown
     * is registered once, toId(Russia) gives 3159.
     */
    public static int toId(Country country) {
        if (country == Unknown) return 0;
        return ids.getKeySet(country).iterator().next();
    }

    /**
     * Instance shortcut for the static toId, so Unknown.toId() is 0.
     */
    public int toId() {
        return toId(this);
    }
}
