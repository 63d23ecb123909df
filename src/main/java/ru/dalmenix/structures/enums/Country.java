/*
 * Maps countries to numeric ids through a two-way map that is filled once in the static block.
 * fromId returns Unknown for any id not in the map, and toId returns 0 for Unknown, which has no
 * entry of its own.
 */
package ru.dalmenix.structures.enums;

import org.quanotro.utils.TwoOrderedMap;

public enum Country {
	Unknown,
	Abkhazia,
	Armenia,
	Azerbaijan,
	Belarus,
	Bulgaria,
	CzechRepublic,
	Estonia,
	France,
	Georgia,
	Germany,
	Israel,
	Italy,
	Kazakhstan,
	Kyrgyzstan,
	Latvia,
	Lithuania,
	Moldova,
	Poland,
	Russia,
	Tajikistan,
	Turkmenistan,
	Ukraine,
	UnitedKingdom,
	UnitedStates,
	Uzbekistan;

	public static Country fromId(int id){
		return ids.containsKey(id) ? ids.get(id) : Unknown;
	}

	public static int toId(Country country){
		// Takes the first key the map returns for the country. Every constant except Unknown is
		// registered, so the iterator has an element for each of them.
		return country == Unknown ? 0 : ids.getKeySet(country).iterator().next();
	}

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
}
