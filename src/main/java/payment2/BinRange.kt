/*
 * A card number prefix range; a null end means a single prefix, because matching treats it as
 * equal to start.
 */
package payment2

class BinRange(val start: String, val end: String?)
