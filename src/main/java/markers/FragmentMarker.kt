package markers

/**
 * Marks a fragment that the drawer host shows beside its screens (the menu bar).
 */
interface FragmentMarker
